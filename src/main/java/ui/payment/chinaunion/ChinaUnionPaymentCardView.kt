/*
 * Shows the China Union payment choice as a card holding one expandable container, with a header
 * titled from the optional payment option and an expandable body. Most PaymentMethodView calls
 * forward to these children: clearing and hiding the keyboard collapse the container, setExpanded
 * only turns the header arrow, and validate always passes. getMakePaymentModel combines the option
 * with fare data from SsrFlowManager.
 */
package ui.payment.chinaunion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import animation.setVisible
import app.model3.BaseCommission
import app.model3.FareAmount
import app.model3.FlightOption
import app.model3.PaymentOption
import app.model3.PaymentType
import app.reservation.SsrFlowManager
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView
import com.lorberix.mea.pegasus.ui.payment.chinaunion.ChinaUnionExpandableView
import com.lorberix.mea.pegasus.ui.payment.chinaunion.ChinaUnionHeaderView
import com.renbefen.pegasus.R

/**
 * Java overloads that omit paymentOption leave it null, as when the view is inflated from XML.
 */
class ChinaUnionPaymentCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val paymentOption: PaymentOption? = null
) : CardView(context, attrs, defStyleAttr), PaymentMethodView {

    override var isActive: Boolean = false
    override var paymentType: PaymentType = PaymentType.CHINA_UNION

    private var headerView: ChinaUnionHeaderView
    private var expandableView: ChinaUnionExpandableView
    private var expandableContainer: PGSExpandableView

    /**
     * The header and body must exist before the container receives them; the title is set once the
     * header is built.
     */
    init {
        cardElevation = getDimensionValue(R.dimen.space_xx_small)
        headerView = ChinaUnionHeaderView(context)
        expandableView = ChinaUnionExpandableView(context)
        expandableContainer = PGSExpandableView(context).apply {
            setHeaderView(this@ChinaUnionPaymentCardView.headerView)
            setExpandableView(this@ChinaUnionPaymentCardView.expandableView)
        }
        addView(expandableContainer)
        updateTitle()
    }

    private fun updateTitle() {
        headerView.setTitle(paymentOption?.optionName)
    }

    override fun clearFields() {
        expandableContainer.collapseImmediately()
    }

    override fun validate() = true

    override fun setExpanded(expanded: Boolean) {
        headerView.setArrowExpanded(expanded)
    }

    override fun setCommissionFeeFieldVisibility(visible: Boolean, commissionAmountLabel: String?) {
        expandableView.apply {
            // Hiding uses INVISIBLE so the field keeps its space; showing needs a label on the
            // payment option, otherwise the field stays as it was.
            if (!visible) textViewCommissionFee.visibility = View.INVISIBLE
            else paymentOption?.commissionAmountLabel?.let {
                textViewCommissionFee.setVisible(visible)
                textViewCommissionFee.text = it
            }
        }
    }

    /**
     * A missing option gives an empty chargePricer, and a missing commission fare becomes a
     * default FareAmount.
     */
    fun getMakePaymentModel(): FlightOption = FlightOption(
            chargePricer = paymentOption?.optionIdentifier.orEmpty(),
            totalAmount = SsrFlowManager.reservationInfo.fare,
            baseCommission = BaseCommission(
                    SsrFlowManager.reservationInfo.commissionFare ?: FareAmount(),
                    paymentOption?.getPaymentOptionType(),
                    paymentOption?.subtype,
                    paymentOption?.vPos, paymentOption?.count))

    override fun hideKeyboard() {
        expandableContainer.collapse()
    }

    override fun setSubmitVisible(visible: Boolean) {
        expandableView.apply {
            // Showing the loader also starts its animation; hiding makes it INVISIBLE so it keeps
            // its space.
            if (visible) lottieAnimationViewLoading.setVisible(visible).also { lottieAnimationViewLoading.playAnimation() }
            else lottieAnimationViewLoading.visibility = View.INVISIBLE
        }
    }

    fun setExpandableListener(listener: MTSExpandableView.ExpandableViewListener) {
        expandableContainer.addExpandListener(listener)
    }
}
