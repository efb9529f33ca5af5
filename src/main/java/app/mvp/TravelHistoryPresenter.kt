package app.mvp

import api.dto.GetMemberReservationResponse
import app.base.dialog.BaseDialogPresenter
import app.date.DateFormatType
import app.date.DateWrapper
import app.flight.search.FlightCardMapper
import app.flight.search.FlightCardUIModel
import app.localization.LocalizedStrings
import app.network3.RetrofitProvider
import app.util4.CollectionUtils
import com.lorberix.mea.pegasus.api.MemberApi
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe

class TravelHistoryPresenter :
    BaseDialogPresenter<TravelHistoryView>() {

    @Subscribe
    fun onMemberReservationHistoryResponse(response: GetMemberReservationResponse) {
        // Dismissed first, so the loading screen is gone before mapping runs.
        loadingScreenDisplayer.dismiss()
        val flightCards = FlightCardMapper.buildFlightCards(response, true)
        // History cards are copied with clickable = false, so no row in this list is clickable.
        val disabledFlightCards = flightCards.mapTo(arrayListOf(), { flightCard -> flightCard.copy(clickable = false) })
        // The dates are read again from the view, not from the response, and must be non-null
        // because showHistory asserts them.
        showHistory(disabledFlightCards, view.startDate, view.endDate)
    }

    /**
     * Function that called when date range is selected
     */
    fun onDatesSelected(startDate: DateWrapper, endDate: DateWrapper) {
        fetchHistory(startDate, endDate)
    }

    /**
     * Requests the flight history for the selected dates
     *
     * @param startDate: The start date of the range
     * @param endDate: The end date of the range
     */
    fun fetchHistory(startDate: DateWrapper?, endDate: DateWrapper?) {
        val api: MemberApi = RetrofitProvider.create(MemberApi::class)
        // A missing date is sent as an empty string instead of being left out.
        executeRequest(api.getMemberReservations(
            startDate?.formatDate(DateFormatType.MW_TYPE).orEmpty(),
            endDate?.formatDate(DateFormatType.MW_TYPE).orEmpty()
        ))
    }

    /**
     * Shows the history on the dialog
     *
     * @param flightList : The flight list for the given date range
     * @param startDate: The start date of the range
     * @param endDate: The end date of the range
     */
    fun showHistory(
        flightList: ArrayList<FlightCardUIModel>,
        startDate: DateWrapper?,
        endDate: DateWrapper?
    ) {
        val uiModelList = arrayListOf<Any>()
        // The title text depends on whether any flights came back; an empty list picks the
        // empty-list label.
        val titleText = if (!CollectionUtils.isEmpty(flightList)) {
            R.string.pegasusPlus_membership_travelInformation_pastFlights_nonEmptyFlightList_label
        } else {
            R.string.pegasusPlus_membership_travelInformation_pastFlights_emptyFlightList_label
        }
        // Both dates must be non-null; !! throws otherwise.
        val dateSelectionUIModel = TravelHistoryDateSelectionUIModel(startDate!!, endDate!!)
        // Rows are ordered as date selector, then title, then the flight cards.
        uiModelList.add(dateSelectionUIModel)
        val titleTextUIModel = TravelHistoryInformationUIModel(LocalizedStrings.getString(titleText))
        uiModelList.add(titleTextUIModel)
        uiModelList.addAll(flightList)

        view.showFlightHistory(uiModelList)
    }
}
