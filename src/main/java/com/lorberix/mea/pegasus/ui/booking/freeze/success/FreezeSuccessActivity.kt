/*
 * Shows the confirmation screen after a booking freeze, with PNR details, a freeze extension
 * message, buttons for the main menu and adding to the calendar, and an optional gift card balance
 * line. A caller builds the launch event with newRoute, which puts the PNR number and gift card
 * model into the intent extras. The activity reads those extras lazily. In onCreateViewSetup it
 * fills the views through AddToCalendarPresenter and sends button clicks back to the presenter.
 * The presenter in turn opens the calendar through startCalendarIntent.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze.success

import android.content.Intent
import android.os.Bundle
import animation.setVisible
import app.dalrato.AddToCalendarPresenter
import app.dalrato.CalendarEventView
import app.dalrato.FreezeSuccessBaseActivity
import app.flow2.TextSpans
import app.flow2.bindActivityView
import app.giftcard.GiftCardPaymentUIModel
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FreezeSuccessActivity : FreezeSuccessBaseActivity<CalendarEventView, AddToCalendarPresenter>(),
    CalendarEventView {

    companion object {
        private const val KEY_PNR_NO = "KEY_PNR_NO"

        private const val KET_GIFT_CARD_INFO = "KET_GIFT_CARD_INFO"

        /**
         * The bundle keys must match the ones read back by the lazy properties below. A null
         * giftCardInfo is stored as a null extra, so the gift card line is simply not bound.
         */
        fun newRoute(pnrNo: String, giftCardInfo: GiftCardPaymentUIModel?): ActivityNavigationEvent {
            val bundle = Bundle().apply {
                putString(KEY_PNR_NO, pnrNo)
                putParcelable(KET_GIFT_CARD_INFO, giftCardInfo)
            }
            return ActivityNavigationEvent(FreezeSuccessActivity::class.java, bundle)
        }
    }

    private val buttonMainMenu: PGSButton by bindActivityView(R.id.activity_freeze_success_button_go_to_main_menu)

    val buttonAddToCalendar: PGSButton by bindActivityView(R.id.activity_freeze_success_button_add_calendar)

    val textviewFlightInfo: PGSTextView by bindActivityView(R.id.activity_freeze_success_textview_flight_info)

    val textviewFreezeDate: PGSTextView by bindActivityView(R.id.activity_freeze_success_textview_freeze_date)

    private val textviewGiftCardInfo: PGSTextView by bindActivityView(R.id.activity_freeze_success_textview_gift_card_info)

    /**
     * Read lazily on first access, so it must not be touched before the activity has its intent.
     */
    private val pnrNo: String? by lazy { intent.getStringExtra(KEY_PNR_NO) }

    private val giftCardInfo: GiftCardPaymentUIModel? by lazy { intent.getParcelableExtra<GiftCardPaymentUIModel>(KET_GIFT_CARD_INFO) }

    override fun createPresenter() = AddToCalendarPresenter()

    /**
     * The base class gets the first chance to consume back. Only if it declines does the presenter
     * decide.
     */
    override fun shouldInterceptBack(): Boolean {
        if (super.shouldInterceptBack()) return true
        return presenter.onBackPressed()
    }

    override fun startCalendarIntent(intent: Intent) {
        startActivity(intent)
    }

    fun getPlaceholderView(): Nothing? = null

    override fun getLayoutResId() = R.layout.activity_freeze_success

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.setTitle(R.string.payment_title)

        // With no PNR extra, the flight info text is set to an empty string instead of null.
        textviewFlightInfo.text = pnrNo?.let { presenter.buildPnrDetails(it) }.orEmpty()
        textviewFreezeDate.text = presenter.buildFreezeExtensionMessage()

        buttonMainMenu.setOnClickListener { presenter.navigateToHome() }
        buttonAddToCalendar.setOnClickListener { presenter.onAddToCalendarClicked() }

        // The gift card line is only made visible and filled when a gift card model was passed in.
        if (giftCardInfo != null) {
            bindGiftCardBalance()
        }
    }

    private fun bindGiftCardBalance() {
        // The local copy lets the nullable lazy value be used as non-null below. The return guards
        // against a missing model.
        val giftCardInfo = giftCardInfo ?: return

        val cardNo = giftCardInfo.cardNo
        val fareAmount = giftCardInfo.fare.formatAmount()
        val fareCurrency = giftCardInfo.fare.currencyCode.orEmpty()

        // The argument order is card number, formatted amount, then currency code, and it must
        // match the placeholders in the localized string.
        val formatString = LocalizedStrings.getString(R.string.payment_paymentSuccess_giftCardBalance_label, cardNo, fareAmount, fareCurrency)
        // The whole string gets the regular grey style, and then the fare label and the card
        // number substrings are each given the bold grey style.
        val styledFormatString = TextSpans.styleSubstrings(this, formatString,
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                giftCardInfo.fare.label to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
                Pair(cardNo, R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
        )

        textviewGiftCardInfo.setVisible(true)
        textviewGiftCardInfo.text = styledFormatString
    }
}
