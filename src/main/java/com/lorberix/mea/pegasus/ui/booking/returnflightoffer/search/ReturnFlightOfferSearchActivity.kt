/*
 * Shows the search screen for a campaign's return flight and lets the user pick only the return
 * date. The campaign arrives as a parcelable extra that createIntent stores and readUiModel reads
 * back. The outbound flight comes from TicketInfoStore, and its route is reversed to fill the
 * fixed return fields. Choosing a date asks the presenter to open a calendar bounded by the
 * campaign. The presenter then calls setReturnDate, which fills the field and enables the search
 * button. Search and back presses are both passed to the presenter.
 */
package com.lorberix.mea.pegasus.ui.booking.returnflightoffer.search

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import app.booking.returnflightoffer.FlightCampaign
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import app.util4.DateFormatter
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import app.navigation5.ActivityNavigationEvent
import app.returnflight.DateSelectionPresenter
import app.returnflight.FlightDateSelectionView
import app.returnflight.ReturnFlightBaseActivity
import ticketinfo.presenter.TicketInfoStore
import nb0.e_2
import app.passenger.formatPassengerCounts
import app.flow2.TextSpans
import app.flow2.bindActivityView

class ReturnFlightOfferSearchActivity : ReturnFlightBaseActivity<FlightDateSelectionView, DateSelectionPresenter>(), FlightDateSelectionView {

    private val textViewDepartureDate: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_search_flight_item_text_view_date)
    private val textViewFrom: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_search_flight_item_text_view_from)
    private val textViewTo: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_search_flight_item_text_view_to)
    private val textViewInfo: PGSTextView by bindActivityView(R.id.activity_return_flight_offer_search_text_view_info)
    val selectableViewFrom: PGSSelectableView by bindActivityView(R.id.activity_return_flight_offer_search_selectable_view_from)
    val selectableViewTo: PGSSelectableView by bindActivityView(R.id.activity_return_flight_offer_search_selectable_view_to)
    val selectableViewReturnDate: PGSSelectableView by bindActivityView(R.id.activity_return_flight_offer_search_selectable_view_return_date)
    val selectableViewPassengers: PGSSelectableView by bindActivityView(R.id.activity_return_flight_offer_search_selectable_view_passengers)
    val imageViewInfo: PGSImageView by bindActivityView(R.id.activity_return_flight_offer_search_image_view_info)
    val buttonSearch: PGSButton by bindActivityView(R.id.activity_return_flight_offer_search_button_continue)
    /**
     * Read from the intent once, on first access; when the extra is absent this is null, so date
     * selection does nothing and the offer description is empty.
     */
    private val uiModel: FlightCampaign? by lazy { readUiModel() }

    fun getEmptyState(): Nothing? = null

    override fun createPresenter(): DateSelectionPresenter = DateSelectionPresenter()

    override fun shouldInterceptBack(): Boolean {
        // Whether back is consumed is decided entirely by the presenter.
        return presenter.onBackPressed()
    }

    override fun getCampaign(): FlightCampaign? = uiModel

    override fun getLayoutResId(): Int = R.layout.activity_return_flight_offer_search

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.setTitle(R.string.campaigns_returnFlightOffer_searchFlightScreen_title)
        // Each missing piece of the outbound flight (flight, date or location) falls through to
        // null or empty text below instead of failing.
        val ticketInfo = TicketInfoStore.load()

        textViewDepartureDate.text = ticketInfo.departureFlight?.departureDateTime?.let {
            DateFormatter.formatDate(it)
        }
        val departureLocationName = ticketInfo.departureFlight?.departureLocation?.getDisplayPortName()
        // The day name gets a trailing space so it sits apart from the port name, and becomes an
        // empty string when the date is missing; for day name "D" and port "P" the line reads "D
        // P".
        val departureDateTime = ticketInfo.departureFlight?.departureDateTime?.let { DateFormatter.formatDayName(it) }?.plus(" ") ?: ""
        val arrivalLocationName = ticketInfo.departureFlight?.arrivalLocation?.getDisplayPortName()
        val arrivalDateTime = ticketInfo.departureFlight?.arrivalDateTime?.let { DateFormatter.formatDayName(it) }?.plus(" ") ?: ""

        // The whole line uses the caption style, and the day-name prefix (including its space) is
        // drawn in the bold tagline style.
        textViewFrom.text = TextSpans.styleSubstrings(
                this,
                "$departureDateTime${departureLocationName ?: ""}",
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                departureDateTime to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
        textViewTo.text = TextSpans.styleSubstrings(
                this,
                "$arrivalDateTime${arrivalLocationName ?: ""}",
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                arrivalDateTime to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)

        // The return flight goes from the outbound arrival back to the outbound departure
        selectableViewFrom.setText(arrivalLocationName)
        // From, To and passenger count are fixed by the outbound booking shown above and are
        // disabled, leaving the return date as the only input.
        selectableViewFrom.isEnabled = false
        selectableViewTo.setText(departureLocationName)
        selectableViewTo.isEnabled = false
        selectableViewPassengers.setText(ticketInfo.fareOptions.passengerCount.formatPassengerCounts())
        selectableViewPassengers.isEnabled = false

        textViewInfo.text = buildOfferDescription()

        selectableViewReturnDate.onViewSelectedListener = { onReturnDateSelected(it) }
        // The button starts disabled unless the date field already holds text; setReturnDate
        // enables it later.
        buttonSearch.isEnabled = !selectableViewReturnDate.editText.text.isNullOrEmpty()
        buttonSearch.setOnClickListener { onSearchClick(it) }
        imageViewInfo.setOnClickListener { onInfoClick(it) }
    }

    private fun onReturnDateSelected(view: PGSInputView) {
        uiModel?.apply {
            // The calendar runs from the campaign's calendarStartDate to campaignEndDate; nothing
            // opens when no campaign was passed.
            presenter.showCalendarRange(calendarStartDate, campaignEndDate)
        }
    }

    private fun onSearchClick(view: View) {
        presenter.submitCampaign()
    }

    fun buildOfferDescription(): SpannableString {
        // A RATIO offer shows the raw amount; other types use formatAmount with zero fraction
        // digits, so the formatted amount has no decimal part.
        val offerDescription = if (uiModel?.offerType == "RATIO")
            uiModel?.discountMoney?.amount.toString()
        else
            uiModel?.discountMoney?.formatAmount(fractionDigitCount = 0).toString()
        val nameListString = offerDescription

        // The campaign supplies the message key, and the amount string is its single argument.
        val formattedText = LocalizedStrings.translate(TranslatableString(uiModel?.offerTypeMessage?.key, listOf(nameListString)))
        // The translated fragment is placed inside a screen message chosen by offer type and is
        // highlighted within it; any other or null offer type gives empty text.
        when (uiModel?.offerType) {
            "DISCOUNT_AMOUNT" -> {
                return buildHighlightedText(
                        LocalizedStrings.getString(R.string.campaigns_returnFlightOffer_searchFlightScreen_discountOffer_message, formattedText), formattedText)
            }
            "RATIO" -> {
                return buildHighlightedText(
                        LocalizedStrings.getString(R.string.campaigns_returnFlightOffer_searchFlightScreen_ratioOffer_message, formattedText), formattedText)
            }
            "FIX_AMOUNT" -> {
                return buildHighlightedText(
                        LocalizedStrings.getString(R.string.campaigns_returnFlightOffer_searchFlightScreen_fixOffer_message, formattedText), formattedText)
            }
        }
        return SpannableString("")
    }

    /**
     * Styles the whole text as regular footnote and the given substring as bold footnote, which
     * highlights the offer amount.
     */
    fun buildHighlightedText(wholeText: String, boldText: String) = TextSpans.styleSubstrings(
            this,
            wholeText,
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            boldText to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
    )

    private fun onInfoClick(view: View) {
        showInfoTooltip()
    }

    fun showInfoTooltip() {
        // The tooltip is anchored to the info icon and uses the gray tooltip style.
        TooltipHelper.showTooltip(
                imageViewInfo,
                LocalizedStrings.getString(R.string.campaigns_returnFlightOffer_searchFlightScreen_tooltip_message),
                R.style.PGSTooltip_Gray,
                e_2.e_3.BOTTOM)
    }

    override fun setReturnDate(returnDate: String) {
        // Called back by the presenter once a date is chosen; filling the field is what makes
        // search possible.
        selectableViewReturnDate.editText.setText(returnDate)
        buttonSearch.isEnabled = true
    }

    /**
     * The key must match the one written in createIntent, or the campaign is read as null.
     */
    private fun readUiModel() = intent.getParcelableExtra<FlightCampaign>("KEY_UI_MODEL")

    companion object {
        fun createIntent(uiModel: FlightCampaign): ActivityNavigationEvent {
            // Packs the campaign under the same key that readUiModel reads, so the screen can
            // recover it on start.
            val intentExtras = Bundle().apply {
                putParcelable("KEY_UI_MODEL", uiModel)
            }
            return ActivityNavigationEvent(ReturnFlightOfferSearchActivity::class.java, intentExtras)
        }
    }
}
