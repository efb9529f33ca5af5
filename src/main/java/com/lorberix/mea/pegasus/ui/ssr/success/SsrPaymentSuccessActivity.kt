/*
 * Success screen shown after an extra-service payment goes through, built on the shared approval
 * activity and presenter. newIntent packs the PNR and optional gift card details into extras, and
 * lazy properties read them back. initView fills the toolbar title, the PNR line and the main menu
 * button, and shows the remaining gift card balance only when gift card data was passed. The
 * presenter is told about the approval once per fresh launch, and back presses go to the presenter
 * when the base class does not handle them.
 */
package com.lorberix.mea.pegasus.ui.ssr.success

import android.os.Bundle
import animation.setVisible
import app.giftcard.GiftCardPaymentUIModel as GiftCardPaymentUiModel
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import approval.ApprovalActivity
import approval.ApprovalPresenter
import approval.ApprovalView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import javax.inject.Inject
import pricing.formatAmount
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.flow2.bindActivityView

class SsrPaymentSuccessActivity : ApprovalActivity<ApprovalView, ApprovalPresenter>(), ApprovalView {
    @Inject
    lateinit var injectedPresenter: ApprovalPresenter

    override fun createPresenter() = injectedPresenter

    override fun handleBack(): Boolean {
        // The base class gets the first chance at the back press; the presenter is asked only if
        // the base class returns false.
        if (super.handleBack()) return true
        return approvalPresenter.handleBack()
    }

    override fun getOptionalView() = null

    override fun getLayoutId() = R.layout.activity_ssr_payment_success

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        toolbar.setTitle(R.string.payment_title)
        // The localized label and the PNR are joined through a two-string format; with no PNR
        // extra, the text is set to null.
        textviewPnrNo.text = pnrNo?.let {
            ResourceUtils.getString(R.string.two_string_formatter, LocalizedStrings.getString(R.string.payment_pnrNo_label), it)
        }
        buttonMainMenu.setOnClickListener {
            approvalPresenter.openHomePage()
        }
        giftCardInfo?.let { showGiftCardBalance() }
    }

    private fun showGiftCardBalance() {
        // Builds the balance sentence from card number, formatted fare and currency code, where a
        // missing currency code becomes an empty string. The fare text and card number are then
        // given a separate text appearance from the rest, and the view is made visible only on
        // this path.
        giftCardInfo?.let {
            val cardNo = it.cardNo
            val fare = it.fare.formatAmount()
            val currencyCode = it.fare.currencyCode
            val giftCardInfo = LocalizedStrings.getString(
                R.string.payment_paymentSuccess_giftCardBalance_label, cardNo, fare, currencyCode ?: ""
            )
            val textSpans = arrayOf(
                fare to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
                it.cardNo to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
            )
            // The fare passed here is the same formatted string placed in the sentence, so
            // styleSubstrings can match it inside the text.
            val spannableString = TextSpans.styleSubstrings(this, giftCardInfo, R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase, *textSpans)
            textviewGiftCardInfo.setVisible(true)
            textviewGiftCardInfo.text = spannableString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null saved state means a fresh launch, so onApproved is not repeated when the activity
        // is recreated from saved state.
        if (savedInstanceState == null) approvalPresenter.onApproved()
    }

    /**
     * Lazy, so the intent is read on first use rather than at construction, when no intent is set
     * yet.
     */
    private val pnrNo: String? by lazy { intent.getStringExtra(KEY_PNR_NO) }
    private val giftCardInfo: GiftCardPaymentUiModel? by lazy { intent.getParcelableExtra<GiftCardPaymentUiModel>(KET_GIFT_CARD_INFO) }

    private val textviewPnrNo: PGSTextView by bindActivityView(R.id.activity_ssr_payment_success_textview_pnr_no)
    private val buttonMainMenu: PGSButton by bindActivityView(R.id.activity_ssr_payment_success_button_go_to_main_menu)
    private val textviewGiftCardInfo: PGSTextView by bindActivityView(R.id.activity_ssr_payment_success_textview_gift_card_info)

    companion object {
        private const val KEY_PNR_NO = "KEY_PNR_NO"
        private const val KET_GIFT_CARD_INFO = "KET_GIFT_CARD_INFO"

        // Returns a navigation event rather than an Intent; a null gift card model is stored as a
        // null extra, which makes the screen skip the balance line.
        fun newIntent(pnrNo: String, giftCardInfo: GiftCardPaymentUiModel?): ActivityNavigationEvent {
            val extras = Bundle().apply {
                putString(KEY_PNR_NO, pnrNo)
                putParcelable(KET_GIFT_CARD_INFO, giftCardInfo)
            }
            return ActivityNavigationEvent(SsrPaymentSuccessActivity::class.java, extras)
        }
    }
}
