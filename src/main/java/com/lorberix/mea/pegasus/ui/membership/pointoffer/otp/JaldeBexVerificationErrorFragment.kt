/*
 * Shows the screen for a failed point-offer code redemption, where the user picks between a main
 * and an additional offer and then continues. The presenter fills the screen through the view
 * callbacks: offer texts, countdown time, error and card info, selection state, the main layout's
 * enabled state and the continue button's visibility. Three models reach the fragment as arguments
 * from newInstance, and the presenter reads them back through the model getters. The offer clicks
 * write the chosen offer into the shared point-offer model before asking the presenter to apply
 * the selection, and the continue click later reads that choice.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import unnamed.ExtraDelegate
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setVisibility
import app.localization.LocalizedStrings
import app.payment2.PaymentModel
import app.offer.PointOfferModel
import app.flow2.TextSpans
import app.verification.OfferSelectionView
import java.math.BigDecimal
import kotlin.reflect.KProperty

/**
 * Hilt generates the base class, which also provides the presenter/view plumbing; this fragment
 * implements OfferSelectionView so the presenter can call back into it.
 */
@AndroidEntryPoint
class JaldeBexVerificationErrorFragment : Hilt_JaldeBexVerificationErrorFragment<OfferSelectionView, PointVerificationPresenter>(), OfferSelectionView {

    /**
     * Defaults to 0 and changes only through showRemainingTime.
     */
    private var remainingTime: Int = 0

    // Models are read from the fragment arguments set in newInstance
    @get:JvmName("pointOfferModelArg")
    private val pointOfferModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_POINT_OFFER_MODEL) as PointOfferModel
    }
    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the
     * getPaymentModel override below; the point-offer delegate above does the same for
     * getPointOfferModel.
     */
    @get:JvmName("paymentModelArg")
    private val paymentModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_PAYMENT_MODEL) as PaymentModel
    }
    /**
     * Like the other two delegates, this casts to a non-null type, so a fragment created without
     * these arguments throws when the model is first read.
     */
    private val jaldeBexVerificationModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_JALDEBEX_VERIFICATION_MODEL) as JaldeBexVerificationModel
    }

    /**
     * ButterKnife fills these lateinit views; reading any of them before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.fragment_bolpoints_verification_error_text_view_title)
    lateinit var textViewTitle: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_image_view)
    lateinit var verificationErrorImageView: PGSImageView
    @BindView(R.id.fragment_bolpoints_verification_error_info_text_view_first)
    lateinit var infoTextViewFirst: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_info_text_view_second)
    lateinit var infoTextViewSecond: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_text_view_required_info)
    lateinit var textViewRequiredInfo: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_layout_main_offer)
    lateinit var layoutMainOffer: LinearLayout
    @BindView(R.id.fragment_bolpoints_verification_error_text_view_main_offer_title)
    lateinit var textViewMainOfferTitle: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_text_view_main_offer_amount)
    lateinit var textViewMainOfferAmount: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_layout_additional_offer)
    lateinit var layoutAdditionalOffer: LinearLayout
    @BindView(R.id.fragment_bolpoints_verification_error_text_view_additional_offer_title)
    lateinit var textViewAdditionalOfferTitle: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_text_view_additional_offer_amount)
    lateinit var textViewAdditionalOfferAmount: PGSTextView
    @BindView(R.id.fragment_bolpoints_verification_error_button_continue)
    lateinit var buttonContinue: PGSButton

    /**
     * These three overrides let the presenter read the argument models through the view interface.
     */
    override fun getPaymentModel(): PaymentModel? = paymentModel

    override fun getPointOfferModel(): PointOfferModel? = pointOfferModel

    override fun getOtpModel(): JaldeBexVerificationModel? = jaldeBexVerificationModel

    override fun createPresenter(): PointVerificationPresenter {
        return PointVerificationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bolpoints_verification_error
    }

    @OnClick(R.id.fragment_bolpoints_verification_error_button_continue)
    fun onClickContinue() {
        // The isSelected flags are set in setMainOfferSelected. With the additional offer selected,
        // the chosen offer is confirmed directly; otherwise a new verification code is requested.
        if (layoutAdditionalOffer.isSelected) {
            // selectedOffer was set by onClickLayoutAdditionalOffer when the user picked that
            // layout.
            presenter.confirmOffer(pointOfferModel.selectedOffer)
        } else {
            // Also reached when neither layout is selected, because both isSelected flags start
            // false until setMainOfferSelected runs.
            presenter.requestVerificationCode()
        }
    }

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        // The toolbar title is set after the base setup has run.
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.bolPuan_membership_codeRedemptionError_title))
    }

    @OnClick(R.id.fragment_bolpoints_verification_error_layout_additional_offer)
    fun onClickLayoutAdditionalOffer() {
        // The money offer is used when its fare amount is zero, otherwise the combined offer
        pointOfferModel.selectedOffer = if (pointOfferModel.moneyOffer?.fare?.ffAmount?.compareTo(BigDecimal.ZERO) == 0) pointOfferModel.moneyOffer else pointOfferModel.additionalOffer
        // false tells the presenter the additional offer, not the main one, is now selected.
        presenter.applyOfferSelection(false)
    }

    @OnClick(R.id.fragment_bolpoints_verification_error_layout_main_offer)
    fun onClickLayoutMainOffer() {
        pointOfferModel.selectedOffer = pointOfferModel.mainOffer
        // true marks the main offer as selected, mirroring the false passed by the
        // additional-offer click.
        presenter.applyOfferSelection(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the views exist when the presenter starts filling them.
        presenter.updateView()
    }

    /**
     * Reports the last value passed to showRemainingTime(), or 0 until that call.
     */
    override fun getAttemptCount(): Int = remainingTime

    override fun setMainOfferSelected(mainOfferSelected: Boolean) {
        // The two flags are always opposite, so exactly one layout counts as selected;
        // onClickContinue and setEnabled read them.
        layoutMainOffer.isSelected = mainOfferSelected
        layoutAdditionalOffer.isSelected = !mainOfferSelected

        // A disabled main layout keeps its current background here; the additional layout's
        // background is always updated.
        if (layoutMainOffer.isEnabled) {
            if (mainOfferSelected) {
                layoutMainOffer.setBackgroundResource(R.drawable.bg_selector_point_offer_main)
            } else {
                layoutMainOffer.setBackgroundResource(R.drawable.bg_unselected_point_offer_main)
            }
        }
        layoutAdditionalOffer.setBackgroundResource(if (!mainOfferSelected) R.drawable.bg_selector_point_offer_main else R.drawable.bg_unselected_point_offer_main)
    }

    override fun setEnabled(isEnabled: Boolean) {
        layoutMainOffer.isEnabled = isEnabled
        // Whatever isEnabled is, the main layout shows the unselected background while the
        // additional offer is selected.
        if (layoutAdditionalOffer.isSelected) {
            layoutMainOffer.setBackgroundResource(R.drawable.bg_unselected_point_offer_main)
        }
    }

    /**
     * Kept for getAttemptCount().
     */
    override fun showRemainingTime(currentRemainingTime: Int) {
        // Only stores the value; nothing on screen changes.
        remainingTime = currentRemainingTime
    }

    override fun setVisible(visiblity: Boolean) {
        buttonContinue.setVisibility(visiblity)
    }

    override fun showOffers(mainOfferTitle: String, additionalOfferTitle: String, mainOfferAmount: String, additionalOfferAmount: String) {
        textViewMainOfferTitle.text = mainOfferTitle
        textViewAdditionalOfferTitle.text = additionalOfferTitle
        textViewMainOfferAmount.text = mainOfferAmount
        textViewAdditionalOfferAmount.text = additionalOfferAmount
    }

    override fun showTime(timeString: String, currencyString: String) {
        // The formatted text gets a regular base style, and the currency and time substrings get a
        // bold style.
        infoTextViewSecond.text = TextSpans.styleSubstrings(
                infoTextViewSecond.context,
                LocalizedStrings.getString(R.string.bolPuan_membership_codeRedemptionErrorInformationExtended_text, currencyString, timeString),
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                Pair(currencyString, R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase),
                Pair(timeString, R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase))
    }

    override fun showErrorInformation(errorInformationText: String) {
        infoTextViewFirst.text = errorInformationText
    }

    override fun showCardInfo(cardInfoText: String) {
        textViewRequiredInfo.text = cardInfoText
    }

    override fun onDetach() {
        // The countdown is stopped before the base detach runs, so it does not keep driving this
        // view after the fragment leaves its activity.
        presenter.stopCountdown()
        super.onDetach()
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and the argument delegates; changing one side alone
         * breaks the lookup.
         */
        private const val KEY_POINT_OFFER_MODEL = "KEY_POINT_OFFER_MODEL"
        private const val KEY_PAYMENT_MODEL = "KEY_PAYMENT_MODEL"
        private const val KEY_JALDEBEX_VERIFICATION_MODEL = "KEY_JALDEBEX_VERIFICATION_MODEL"

        /**
         * The only shown way to supply the arguments; creating the fragment through its
         * constructor leaves them unset.
         */
        fun newInstance(pointOfferModel: PointOfferModel, paymentModel: PaymentModel, jaldeBexVerificationModel: JaldeBexVerificationModel): JaldeBexVerificationErrorFragment {
            val fragment = JaldeBexVerificationErrorFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_POINT_OFFER_MODEL, pointOfferModel)
            bundle.putParcelable(KEY_PAYMENT_MODEL, paymentModel)
            bundle.putParcelable(KEY_JALDEBEX_VERIFICATION_MODEL, jaldeBexVerificationModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
