/*
 * Shows a return-flight campaign offer and reports whether the user took it. The caller builds the
 * launch bundle with createLauncher, and the lazy uiModel reads it back from the intent.
 * onCreateViewSetup fills the port names from TicketInfoStore, then fills the offer text and date
 * rule from uiModel. The two buttons only forward to the presenter. The answer comes back through
 * onOfferAnswered, which sets the activity result and finishes. The caller then recovers the
 * accepted model with getUiModelFromResult.
 */
package com.lorberix.mea.pegasus.ui.booking.returnflightoffer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import animation.formatDayMonthYear
import app.booking.returnflightoffer.FlightCampaign
import app.booking.returnflightoffer.ReturnFlightOfferBaseActivity
import app.booking.returnflightoffer.ReturningFlightCampaignPresenter
import app.booking.returnflightoffer.ReturningFlightCampaignView
import app.booking.returnflightoffer.TextStyle
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.flow2.bindActivityView
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import app.navigation5.ActivityNavigationEvent
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ticketinfo.presenter.TicketInfoStore

class ReturnFlightOfferActivity : ReturnFlightOfferBaseActivity<ReturningFlightCampaignView, ReturningFlightCampaignPresenter>(), ReturningFlightCampaignView {
    val textViewOfferMessage: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_text_view_offer_message)

    val textViewDeparturePort: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_text_view_departure)

    val textViewArrivalPort: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_text_view_arrival)

    val textViewOfferLabel: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_text_view_offer_label)

    val textViewOfferRule: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_text_view_offer_rule)
    /**
     * Null if the activity was started without the createLauncher bundle; in that case the offer
     * views keep their layout defaults.
     */
    private val uiModel: FlightCampaign? by lazy { intent.getParcelableExtra<FlightCampaign>(KEY_UI_MODEL) }

    override fun getLayoutResId(): Int = R.layout.activity_return_flight_offer

    override fun createPresenter(): ReturningFlightCampaignPresenter = ReturningFlightCampaignPresenter()

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.campaigns_returnFlightOfferScreen_title)
        toolbar.setToolbarVisibleState(false)
        // The port views are filled crosswise. The departure view gets the outbound flight's
        // arrival, and the arrival view gets its departure. For an outbound A to B connecting to
        // C, the screen shows C as departure and A as arrival.
        val returnFlightInfo = TicketInfoStore.instance.load()
        run {
            // Prefer the connecting flight's arrival port when there is one
            textViewDeparturePort.text = returnFlightInfo.departureFlight?.let {
                it.connectedFlight?.arrivalLocation?.getDisplayPortName() ?: it.arrivalLocation?.getDisplayPortName()
            }
        }
        textViewArrivalPort.text = returnFlightInfo.departureFlight?.departureLocation?.getDisplayPortName()
        uiModel?.let { flightOfferModel ->
            showOffer(flightOfferModel.offerType)

            val formattedStartDate: String? = flightOfferModel.calendarStartDate.formatDayMonthYear()

            val formattedEndDate: String? = flightOfferModel.campaignEndDate.formatDayMonthYear()
            // The start and end dates are joined by the two-string formatter resource into one
            // range string.
            val dateRange: String = ResourceUtils.getFormattedString(R.string.two_string_hypen_formatter, formattedStartDate, formattedEndDate)
            // The range is passed both as the format argument and as the substring to bold, so
            // only the dates stand out in the rule.
            textViewOfferRule.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_offerRules_message, dateRange).buildStyledText(dateRange, TextStyle.DARK)
        }
    }

    /**
     * Only three offer types are handled; any other string leaves the message and label views
     * untouched. Both amount types format the money the same way and differ only in which screen
     * templates they use.
     */
    private fun showOffer(offerType: String) {
        val discountMoney = uiModel?.discountMoney
        when (offerType) {
            "DISCOUNT_AMOUNT" -> {
                // Formatted with no fraction digits; a missing discount gives an empty string, so
                // the text still renders without an amount.
                val discountAmount = discountMoney?.formatAmount(fractionDigitCount = 0)
                        ?: ""
                // This takes two steps. First the campaign's own message key is translated with
                // the amount as its argument. Then that result is placed into the screen template
                // and bolded there.
                val text = getTranslatedAmountText(uiModel?.offerTypeMessage?.key, discountAmount)
                textViewOfferMessage.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_discountOffer_message, text).buildStyledText(text, TextStyle.DARK)
                val labelText = getTranslatedAmountText(uiModel?.offerTypeLabel?.key, discountAmount)
                textViewOfferLabel.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_discountOffer_label, labelText).buildStyledText(labelText, TextStyle.LIGHT)
            }
            "FIX_AMOUNT" -> {
                val discountAmount = discountMoney?.formatAmount(fractionDigitCount = 0)
                        ?: ""
                val text = getTranslatedAmountText(uiModel?.offerTypeMessage?.key, discountAmount)
                textViewOfferMessage.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_fixOffer_message, text).buildStyledText(text, TextStyle.DARK)
                val labelText = getTranslatedAmountText(uiModel?.offerTypeLabel?.key, discountAmount)
                textViewOfferLabel.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_fixOffer_label, labelText).buildStyledText(labelText, TextStyle.LIGHT)
            }
            "RATIO" -> {
                // RATIO uses the bare amount rather than formatted money; toPlainString keeps a
                // value such as 2E+1 written as 20.
                val amount = discountMoney?.amount?.toPlainString().orEmpty()
                val text = getTranslatedAmountText(uiModel?.offerTypeMessage?.key, amount)
                textViewOfferMessage.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_ratioOffer_message, text).buildStyledText(text, TextStyle.DARK)
                val labelText = getTranslatedAmountText(uiModel?.offerTypeLabel?.key, amount)
                textViewOfferLabel.text = LocalizedStrings.getString(R.string.campaigns_returnFlightOfferScreen_ratioOffer_label, labelText).buildStyledText(labelText, TextStyle.LIGHT)
            }
        }
    }

    /**
     * Wraps the key in a TranslatableString with the amount as its single argument; a null key is
     * passed on as it is.
     */
    private fun getTranslatedAmountText(key: String?, amount: String): String =
            LocalizedStrings.getString(TranslatableString(key, arrayListOf(amount)))

    /**
     * A null receiver becomes an empty string. The whole text gets the regular style, and boldText
     * gets the bold style. DARK picks the grey pair and LIGHT the white pair; the message and rule
     * use DARK, the label LIGHT.
     */
    private fun String?.buildStyledText(boldText: String, style: TextStyle): SpannableString {
        return TextSpans.instance.styleSubstrings(this@ReturnFlightOfferActivity, this.orEmpty(), if (style == TextStyle.DARK)
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase
        else
            R.style.PGSTextAppearance_BodyText_RobotoRegular_ffffff
                ,
                boldText to if (style == TextStyle.DARK)
                    R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                else
                    R.style.PGSTextAppearance_BodyText_RobotoBold_ffffff)

    }

    val additionalView: Void?
        get() {
            return null
        }

    @OnClick(R.id.activity_return_flight_offer_button_select_flight)
    fun onSelectFlightClick() {
        // The presenter decides the outcome and answers through onOfferAnswered; neither button
        // handler finishes the activity itself.
        presenter.onAccept()
    }

    @OnClick(R.id.activity_return_flight_offer_text_view_proceed_with_current)
    fun onProceedWithCurrentClick() {
        presenter.onReject()
    }

    override fun onOfferAnswered(offerAccepted: Boolean) {
        if (offerAccepted) {
            // The model goes back under the same key it arrived with, which is where
            // getUiModelFromResult looks for it. A rejection returns no data.
            setResult(Activity.RESULT_OK, Intent().apply { putExtra(KEY_UI_MODEL, uiModel) })
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Uses the same key that the lazy uiModel reads, so the launched screen can find its
         * model.
         */
        fun createLauncher(uiModel: FlightCampaign): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, uiModel)
            return ActivityNavigationEvent(ReturnFlightOfferActivity::class.java, bundle)
        }

        /**
         * Returns null for an intent without the extra, such as one not built by onOfferAnswered.
         */
        fun getUiModelFromResult(data: Intent): FlightCampaign? = data.getParcelableExtra(KEY_UI_MODEL)
    }
}
