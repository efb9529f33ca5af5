/*
 * Shows one giro-style payment option as a card holding a PGSExpandableView, with a
 * PaymentHeaderView as its header and a GirogateExpandableView form as its body. The form is built
 * once in init from the PaymentOption, and the header title is set right after. Getters read the
 * entered account name, country and billing address from the form. They reach the header and body
 * through safe casts, so each falls back to an empty string, false or a no-op when a cast gives
 * null. The payment models combine the option identifier, the selected country code, price info
 * from SsrFlowManager and a commission that is rebuilt on each access.
 */
package app.payment.giro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import animation.getStringRes
import animation.setVisible
import app.model3.BaseCommission
import app.model3.BillingData
import app.model3.FareAmount
import app.model3.PaymentAccountOption
import app.model3.PaymentOption
import app.model3.PaymentOption2
import app.model3.PaymentType
import app.model3.PaymentType.GIROGATE
import app.model3.PaymentType.IATA
import app.reservation.SsrFlowManager
import app.util4.orFalse
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView
import com.renbefen.pegasus.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiroPaymentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val paymentOption: PaymentOption, listener: GiroListener,
    override var paymentType: PaymentType = GIROGATE,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main.immediate
) : CardView(context, attrs, defStyleAttr), PaymentMethodView {
    override var isActive: Boolean = false

    /**
     * Created empty here; init fills in the header and body before the container is added to the
     * card.
     */
    private val expandableView = PGSExpandableView(context)
    /**
     * Declared above init, so it is already set when init reads it. It is computed once, so a
     * later change to paymentType does not update it.
     */
    private val isIata: Boolean = paymentType == IATA

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cardElevation = getDimensionValue(R.dimen.space_xx_small)
        expandableView.headerView = PaymentHeaderView(context)
        // isRedirectPayment is true only for IATA. additionalInfoText is read just this once, so
        // the form keeps the text chosen at construction.
        expandableView.expandableView =
            GirogateExpandableView(
                context = context,
                addressVerificationRequired = paymentOption.addressVerificationRequired,
                uiModel = GirogateExpandableUiModel(isRedirectPayment = isIata, additionalInfoText = additionalInfoText),
                listener = listener)

        // updateTitle must run after the header is assigned, or the safe cast in giroHeaderView
        // yields null and no title is set.
        addView(expandableView)
        updateTitle()

    }

    /**
     * Chosen by the pair of paymentType and subtype: IATA with IDL or ITP, and GIROGATE with GID,
     * GSO, GBC or GRO. The definition and information strings are joined by a blank line. For
     * example, GIROGATE with GSO gives the sofort definition, two newlines, then the sofort
     * information. Any other pair returns an empty string.
     */
    private val additionalInfoText: String
        get() {
            if (paymentType == IATA && paymentOption.subtype == "IDL") {
                return getStringRes(R.string.payment_iataPayIDL_definition_text) + "\n\n" +
                        getStringRes(R.string.payment_iataPayIDL_information_text)
            } else if (paymentType == IATA && paymentOption.subtype == "ITP") {
                return getStringRes(R.string.payment_iataPay_definition_text) + "\n\n" +
                        getStringRes(R.string.payment_iataPay_information_text)
            } else if (paymentType == GIROGATE && paymentOption.subtype == "GID") {
                return getStringRes(R.string.payment_ideal_definition_text) + "\n\n" +
                        getStringRes(R.string.payment_ideal_information_text)
            } else if (paymentType == GIROGATE && paymentOption.subtype == "GSO") {
                return getStringRes(R.string.payment_sofort_definition_text) + "\n\n" +
                        getStringRes(R.string.payment_sofort_information_text)
            } else if (paymentType == GIROGATE && paymentOption.subtype == "GBC") {
                return getStringRes(R.string.payment_bancontact_definition_text) + "\n\n" +
                        getStringRes(R.string.payment_bancontact_information_text)
            } else if (paymentType == GIROGATE && paymentOption.subtype == "GRO") {
                return getStringRes(R.string.payment_giropay_definition_text) + "\n\n" +
                        getStringRes(R.string.payment_giropay_information_text)
            }
            return ""
        }

    private val giroExpandedView : GirogateExpandableView?
        get() = expandableView.expandableView as? GirogateExpandableView

    private val giroHeaderView : PaymentHeaderView?
        get() = expandableView.headerView as? PaymentHeaderView

    /**
     * Built anew on each access. It falls back to a default FareAmount when the reservation has no
     * priceInfo.
     */
    private val paymentCommission: BaseCommission
        get() = BaseCommission(SsrFlowManager.reservationInfo.priceInfo ?: FareAmount(), paymentOption.getPaymentOptionType(), paymentOption.subtype, paymentOption.vPos, paymentOption.count)

    /**
     * Only asks the container to expand immediately; no form values are changed here.
     */
    override fun clearFields() {
        expandableView.expandImmediately()
    }

    /**
     * Only turns the header arrow; the container itself is not expanded or collapsed by this call.
     */
    override fun setExpanded(expanded: Boolean) {
        giroHeaderView?.rotateArrow(expanded)
    }

    /**
     * Hiding uses GONE. Showing takes its text from the option's own commissionAmountLabel, and if
     * that is null and visible is true, the view is left unchanged.
     */
    override fun setCommissionFeeFieldVisibility(visible: Boolean, commissionAmountLabel: String?) {
        if(!visible) {
            giroExpandedView?.textViewCommissionFee?.visibility = View.GONE
        } else if (paymentOption.commissionAmountLabel != null) {
            giroExpandedView?.textViewCommissionFee?.setVisible(visible)
            giroExpandedView?.textViewCommissionFee?.text = paymentOption.commissionAmountLabel
        }
        // Re-measure the commission fee text after a short delay
        val scope = CoroutineScope(dispatcherMain)
        // The delayed requestLayout is scheduled on every call, whichever branch ran above.
        scope.launch {
            kotlinx.coroutines.delay(350L)
            giroExpandedView?.textViewCommissionFee?.requestLayout()
        }
    }

    fun getAccountName(): String {
        return giroExpandedView?.accountName ?: ""
    }

    fun getAddressVerificationRequired(): Boolean {
        return paymentOption.addressVerificationRequired
    }

    fun getBillingData(): BillingData {
        // Arguments go in the order city, country code, postal code, street, and each is empty
        // when the form is missing.
        return BillingData(giroExpandedView?.cityText ?: "",
            giroExpandedView?.selectedCountryCode ?: "",
            giroExpandedView?.postalCodeText ?: "",
            giroExpandedView?.streetText ?: "")
    }

    fun getCountryCodeList(): ArrayList<String> {
        return paymentOption.countryCodeList
    }

    fun getMakePaymentModel(): PaymentAccountOption {
        // Unlike the redirect model below, this one also carries the account name. Price comes
        // from getPriceInfo, while the commission reads reservationInfo.priceInfo.
        return PaymentAccountOption(paymentOption.optionIdentifier, getSelectedCountryCode(), getAccountName(), SsrFlowManager.getPriceInfo(), paymentCommission)
    }

    fun getRedirectPaymentModel(): PaymentOption2 {
        return PaymentOption2(paymentOption.optionIdentifier, getSelectedCountryCode(), SsrFlowManager.getPriceInfo(), paymentCommission)
    }

    fun getSelectedCountry(): String {
        return giroExpandedView?.selectedCountry ?: ""
    }

    fun getSelectedCountryCode(): String {
        return giroExpandedView?.selectedCountryCode ?: ""
    }

    override fun hideKeyboard() {
        // The form is validated before the container collapses; this method does nothing else.
        giroExpandedView?.validateForm()
        expandableView.collapse()
    }

    fun isOptionValid(): Boolean {
        // orFalse turns a missing form (null) into false.
        return giroExpandedView?.isValid().orFalse()
    }

    fun updateTitle() {
        giroHeaderView?.setTitle(paymentOption.optionName)
    }

    override fun validate() : Boolean {
        return isOptionValid()
    }

    override fun setSubmitVisible(visible: Boolean) {
        if(!visible) {
            // Hiding uses INVISIBLE, so the loader keeps its layout space, unlike the GONE used
            // for the commission fee.
            giroExpandedView?.lottieAnimationViewLoading?.visibility = View.INVISIBLE
        } else {
            giroExpandedView?.lottieAnimationViewLoading?.setVisible(visible)
            // The animation starts only on the show branch; hiding does not stop it here.
            giroExpandedView?.lottieAnimationViewLoading?.playAnimation()
        }
    }

    fun setCountry(country: String) {
        giroExpandedView?.setCountry(country)
    }

    fun setCountryCode(countryCode: String) {
        giroExpandedView?.setCountryCode(countryCode)
    }

    fun setExpandableListener(listener: MTSExpandableView.ExpandableViewListener) {
        // Each call passes its listener to addExpandListener on the container.
        expandableView.addExpandListener(listener)
    }
}
