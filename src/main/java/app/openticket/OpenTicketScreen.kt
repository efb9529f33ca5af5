/*
 * Runs an open-ticket flow on a flight selection screen. refresh tags the reservation, switches to
 * the booking's payment currency and sends an availability search. The AvailabilityResponse
 * subscriber stores the result, then starts a reissue calculation, first asking for confirmation
 * when several segments are selected. The ReissueResponse subscriber dismisses loading and
 * navigates to a summary. onSelectionReset restores the currency that was selected at
 * construction.
 */
package app.openticket

import api.dto.AvailabilityResponse
import api.dto.OpenTicketAvailabilityRequest
import api.dto.ReissueResponse
import org.greenrobot.eventbus.Subscribe
import app.dialog.ActionButtonDetails
import app.localization.LocalizedStrings
import app.managebooking.flightselect.BaseFlightSelectionPresenter
import app.managebooking.flightselect.FlightSelectionView
import app.model3.FareSummary
import app.model3.ReissuePassengerItem
import app.network3.RetrofitProvider
import app.reissue.ReissueUiModel
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import app.util4.CollectionUtils
import com.lorberix.mea.pegasus.api.OpenTicketApi
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.managebooking.openticket.summary.OpenTicketSummaryActivity
import com.renbefen.pegasus.R
import currency2.CurrencyRepository2
import managebooking.ui.HighlightedInfoItemUIModel
import managebooking.ui.InfoItemUIModel
import managebooking.ui.ManageBookingUIModel
import torrenor.TorreNorRepository

class OpenTicketScreen(private val currencyDataSource: CurrencyRepository2) :
    BaseFlightSelectionPresenter() {

    /**
     * Returns the open-ticket title string resource id.
     */
    override fun getItemCount() = R.string.manageMyBooking_openTicketScreen_title

    /**
     * Captured before refresh switches to the booking's payment currency, so onSelectionReset can
     * restore it.
     */
    private val currencyCode: String = currencyDataSource.selectedCurrency

    /**
     * A non-empty existing list is returned unchanged. Otherwise the four default models are
     * built, and any that are null are dropped.
     */
    override fun buildUiModels(currentUIModelList: List<ManageBookingUIModel>?): List<ManageBookingUIModel> {
        if (!CollectionUtils.isNullOrEmpty(currentUIModelList)) {
            return currentUIModelList!!
        }
        return arrayListOf<ManageBookingUIModel?>(
            createInformationModel(),
            createRefundInfoItem(),
            createTravelDetailsItem(),
            createSegmentItem(2)
        ).filterNotNull()
    }

    override fun refresh() {
        TicketSession.reset()
        val manageBooking = SsrFlowManager.getReservationInfo()
        manageBooking.flowType = 12
        // The selected ids are stored on the reservation because onOpenTicketAvailabilityResponse
        // reads segmentIds back to detect connected flights.
        manageBooking.segmentIds = getSelectedFlightIds()
        // The !! here and on toPnrInfo throw NullPointerException when paymentDetails, its
        // currency or the PNR info is null. Null segmentIds are sent as an empty list.
        currencyDataSource.setSelectedCurrency(manageBooking.paymentDetails?.currency!!)
        val request = RetrofitProvider.create(OpenTicketApi::class).searchOpenTicket(
            OpenTicketAvailabilityRequest(
                (manageBooking.paymentDetails?.toPnrInfo())!!,
                manageBooking.segmentIds ?: listOf(),
                manageBooking.segments?.map {
                    it.toLegDto()
                },
                TicketSession.getTicketType(),
                manageBooking.paymentDetails?.pnrId ?: "",
                SsrFlowManager.findFirstSelectableFlightId()
            )
        )
        executeRequest(request)
    }

    /**
     * Selection mode has no support here, so any call throws IllegalStateException.
     */
    override fun setSelectionMode(checked: Boolean) {
        throw IllegalStateException("This state is not supported on Reissue")
    }

    override fun onSelectionReset() {
        currencyDataSource.selectCurrency(currencyCode)
    }

    /**
     * Builds the reissue request from the current ticket session and sends it. onReissueResponse
     * handles the ReissueResponse event.
     */
    private fun calculateReissue2() {
        val reissueAvailabilityRequest = TicketSession.createTicketRequest(true)
        val call = RetrofitProvider.create(ReissueApi::class).calculateReissue(reissueAvailabilityRequest)
        executeRequest(call)
    }

    private fun createInformationModel(): HighlightedInfoItemUIModel {
        return HighlightedInfoItemUIModel(
            R.string.manageMyBooking_openTicketScreen_information_label,
            R.string.manageMyBooking_openTicketScreen_information_label_here,
            R.string.manageMyBooking_openTicketScreen_information_label_here_url
        )
    }

    /**
     * onDialogButtonClick recognizes this dialog's clicks by
     * TAG_OPEN_TICKET_CONNECTED_FLIGHT_WARNING.
     */
    private fun showConnectedFlightWarning() {
        view.generalDialogBuilder.showGeneralInteractiveDialog {
            configureConnectedFlightDialog(this)
        }
    }

    override fun createRefundInfoItem(): InfoItemUIModel {
        return InfoItemUIModel(LocalizedStrings.getString(R.string.manageMyBooking_openTicketScreen_selectOpenFlight_label))
    }

    override fun onDialogButtonClick(
        dialogTag: String,
        buttonTag: Int
    ): Boolean {
        // The base presenter handles clicks first. For the connected-flight warning, every click
        // is consumed, but only -3 (continue) starts the reissue, so -5 (cancel) returns true and
        // does nothing. Clicks from other dialogs return false.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        if (dialogTag == TAG_OPEN_TICKET_CONNECTED_FLIGHT_WARNING) {
            if (buttonTag == -3) {
                calculateReissue2()
            }
        } else {
            return false
        }
        return true
    }

    @Subscribe
    internal fun onOpenTicketAvailabilityResponse(response: AvailabilityResponse) {
        // The response is stored before branching, so it stays available after this handler
        // whichever path runs.
        OpenTicketResponseHolder.response = response
        // More than one selected segment counts as a connected flight: loading is dismissed and
        // confirmation is required. For example, ids [A, B] show the warning, while [A], an empty
        // list or null go straight to the reissue calculation.
        if ((SsrFlowManager.getReservationInfo().segmentIds
                ?: listOf()).size > 1
        ) {
            loadingScreenDisplayer.dismiss()
            showConnectedFlightWarning()
        } else {
            calculateReissue2()
        }
    }

    @Subscribe
    fun onReissueResponse(response: ReissueResponse) {
        TorreNorRepository.getTravelActions(getEventBus(), true)
        loadingScreenDisplayer.dismiss()
        // A null basketDetails becomes an empty passenger list.
        view.onNavigationEvent(
            OpenTicketSummaryActivity.createIntent(
                ReissueUiModel(
                    FareSummary(response.fare),
                    response.resultType,
                    response.basketInformation,
                    response.basketDetails?.map {
                        ReissuePassengerItem(it)
                    } ?: listOf()
                )
            )
        )
    }

    /**
     * Continue (-3) is the primary button and cancel (-5) the secondary one. These values must
     * match the check in onDialogButtonClick. The builder returned by
     * setSecondaryActionButtonDetails is passed back.
     */
    private fun configureConnectedFlightDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        builder.apply {
            setDialogTag(TAG_OPEN_TICKET_CONNECTED_FLIGHT_WARNING)
            setTitle(LocalizedStrings.getString(R.string.manageMyBooking_openTicket_connectedFlightException_title))
            setMessage(LocalizedStrings.getString(R.string.manageMyBooking_openTicket_connectedFlightException_label))
            setMainImageResId(R.drawable.ic_info_large)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -3,
                    LocalizedStrings.getString(R.string.general_continue_button)
                )
            )
            return setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    -5,
                    LocalizedStrings.getString(R.string.general_cancel_button)
                )
            )
        }
    }

    companion object {
        /**
         * Shared by configureConnectedFlightDialog and onDialogButtonClick to match the warning
         * dialog.
         */
        private const val TAG_OPEN_TICKET_CONNECTED_FLIGHT_WARNING =
            "TAG_OPEN_TICKET_CONNECTED_FLIGHT_WARNING"
    }
}
