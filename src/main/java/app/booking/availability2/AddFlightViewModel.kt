/*
 * Adds the stored return flight to an existing booking record and then sends the user on to seat
 * selection. continueBooking calls addPnrFlight; a successful add stores the new record
 * identifiers and asks CurrencyHelper for the selected currency, which starts the reservation
 * details request. A successful details response is handed to SsrFlowManager before the seat
 * screen opens. Both requests write into their own state flows, which feed the loading flag and
 * the merged error stream. A failure in the reservation details use case shows a dialog that leads
 * back to the home page.
 */
package app.booking.availability2

import androidx.lifecycle.viewModelScope
import api.dto.AddPnrFlightRequest
import api.dto.PnrResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import animation.buildBundleFlights
import app.common.result.ViewState
import app.common.result.mergeStates
import app.error2.TaggedError
import app.model3.PgsFlight
import availability3.AvailabilityFlightUIModel
import app.model3.PgsReservationDetails
import app.pnr.usecase.AddPnrFlightUseCase
import app.pnr.usecase.BoardingPassUseCase
import app.pnr.usecase.CabinBagUseCase
import app.pnr.usecase.CreateEasyPnrUseCase
import app.pnr.usecase.FareRequestUseCase
import app.velnera.ReservationDetailsUseCase as GetReservationDetailsUseCase
import app.pnr.usecase.PaymentStatusUseCase
import app.reservation.SsrFlowManager
import app.dialog.ActionButtonDetails
import app.ui.dialog.ShowErrorDialog
import com.lorberix.mea.pegasus.ui.booking.availability.summary.SummaryState
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.settings.AppSettings
import ticketinfo.presenter.TicketInfoStore

/**
 * The first five use cases go straight to AvailabilitySummaryViewModel; only the add-flight and
 * reservation-details use cases are kept as fields here.
 */
class AddFlightViewModel(
    getApisTypeListUseCase: BoardingPassUseCase,
    createEasyPnrUseCase: CreateEasyPnrUseCase,
    searchFlexAvailabilityUseCase: PaymentStatusUseCase,
    searchOptionAvailabilityUseCase: CabinBagUseCase,
    suggestPrivoNexUseCase: FareRequestUseCase,
    private val addPnrFlightUseCase: AddPnrFlightUseCase,
    private val getReservationDetailsUseCase: GetReservationDetailsUseCase
) : AvailabilitySummaryViewModel(
    getApisTypeListUseCase,
    createEasyPnrUseCase,
    searchFlexAvailabilityUseCase,
    searchOptionAvailabilityUseCase,
    suggestPrivoNexUseCase
) {

    /**
     * Holds the latest state of the add-flight call; it stays Idle until addPnrFlight runs.
     */
    private val pnrState: MutableStateFlow<ViewState<PnrResponse>> = MutableStateFlow(ViewState.Idle)
    /**
     * Holds the latest state of the reservation details call; it stays Idle until a selected
     * currency has been delivered after a successful add.
     */
    private val flightState: MutableStateFlow<ViewState<ReservationDetailsResponse>> = MutableStateFlow(ViewState.Idle)

    /**
     * Passes the parent's viewStateFlow together with both local states to mergeStates, so
     * failures from either local call reach the same error stream as the parent's.
     */
    override val viewStateFlow: SharedFlow<ViewState.Error> =
        mergeStates(this, this, super.viewStateFlow, pnrState, flightState)

    // true while any of the combined states is still loading
    override val booleanFlow: StateFlow<Boolean> =
        combine(*arrayOf(super.booleanFlow, pnrState, flightState)) { states ->
            states.any { it == true || it is ViewState.Loading }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Pricing is hidden here, and a return flight is always reported, whatever the stored ticket
     * data says.
     */
    override fun isPricingVisible(): Boolean = false

    override fun isFlexAvailable() = AppSettings.isFlexFareSelected()

    override fun isReturnFlight(): Boolean = true

    /**
     * Continuing never runs the parent's booking step; it only starts adding the return flight to
     * the booking record.
     */
    override fun continueBooking() {
        addPnrFlight()
    }

    /**
     * Choosing a departure flight only emits RetryState; the selected flight itself is not used.
     */
    override fun onDepartureFlightSelected(departureFlight: PgsFlight) {
        emitEvent(SummaryState.RetryState)
    }

    override fun refreshSummary() {
        val selectedDepartureFlight = parent.flightSummary
        val updatedSelectedDepartureFlight = selectedDepartureFlight?.let {
            // Copies the selected flight with refundFree forced to false and keeps the cheapest
            // price, return availability and disabled flag unchanged; a null flightSummary passes
            // null on.
            it.copy(flight = AvailabilityFlightUIModel(it.flight.flight.copy(refundFree = false), it.flight.cheapestPriceOfTheDay, it.flight.isAvailableForReturn, it.flight.disabled))
        }
        updateSelectedFlights(updatedSelectedDepartureFlight, parent.bookingSummary, flexUiModel)
    }

    /**
     * Only errors whose origin equals the reservation details use case's className are handled
     * here; returning true marks them handled, and all others fall to the parent.
     */
    override fun onUnhandledUseCaseError(error: TaggedError): Boolean {
        when (error.origin) {
            getReservationDetailsUseCase.className -> {
                showErrorDialog()
                return true
            }
            else -> {
                return super.onUnhandledUseCaseError(error)
            }
        }
    }

    private fun registerListener() {
        // The details request waits for this callback, so it runs only once a currency is
        // available, and its code may be null.
        CurrencyHelper.instance.loadSelectedCurrency { currencyCode ->
            getReservationDetails(currencyCode)
        }
    }

    private fun getReservationDetails(currencyCode: String?) {
        viewModelScope.launch {
            // Each null field read from TicketInfoStore, and a null currency code, is sent as an
            // empty string; both campaign fields come from the same selected campaign.
            getReservationDetailsUseCase.getReservationDetails(
                ReservationDetailsRequest(
                    pnrNo = TicketInfoStore.instance.easyPnrInfo.pnrNo ?: "",
                    pnrId = TicketInfoStore.instance.easyPnrInfo.pnrId ?: "",
                    surname = TicketInfoStore.instance.load().currency ?: "",
                    currency = currencyCode ?: "",
                    smsSelected = null,
                    operationType = SsrFlowManager.reservationInfo.paymentOperationType,
                    campaignCode = CampaignManager.selectedCampaign?.campaignCode,
                    campaignPinNumber = CampaignManager.selectedCampaign?.campaignPinNumber,
                    optionExtensionId = TicketInfoStore.instance.load().promotionCode
                )
            ).collectLatest { viewState ->
                flightState.value = viewState
                // Only Success moves on to navigation; Loading and Error are just stored in
                // flightState.
                if (viewState is ViewState.Success) {
                    onFlightResponse(viewState.data)
                }
            }
        }
    }

    fun addPnrFlight() {
        val ticketInfo = TicketInfoStore.instance.load()
        val returningFlightBundle = ticketInfo.returnBundle
        val returningFlight = ticketInfo.returnFlight
        // The fare list is built only when both the return bundle and the return flight are
        // stored; if either is missing, the request carries an empty list.
        val addFlights = if (returningFlightBundle != null && returningFlight != null) {
            returningFlight.buildBundleFlights(returningFlightBundle, false, ticketInfo.returnOffers)
        } else {
            null
        } ?: emptyList()
        // The pnrId is read when the request is built, before storeResponseData replaces it with
        // the value from the response.
        viewModelScope.launch {
            addPnrFlightUseCase.execute(
                AddPnrFlightRequest(
                    TicketInfoStore.instance.easyPnrInfo.pnrId ?: "",
                    addFlights.map { it.toFareSelection() }
                )
            )
                .collectLatest { viewState ->
                    pnrState.value = viewState
                    if (viewState is ViewState.Success) {
                        onPnrResponse(viewState.data)
                    }
                }
        }
    }

    fun onPnrResponse(response: PnrResponse) {
        storeResponseData(response)
        // Storing must come first, because the details request reads pnrId and pnrNo back from
        // easyPnrInfo.
        registerListener()
    }

    fun onFlightResponse(response: ReservationDetailsResponse) {
        navigateToSeatSelection(response)
    }

    /**
     * Overwrites the shared easyPnrInfo in place, so any later reader of TicketInfoStore sees the
     * new identifiers.
     */
    private fun storeResponseData(pnrResponse: PnrResponse) {
        TicketInfoStore.instance.easyPnrInfo.apply {
            pnrId = pnrResponse.pnrId
            pnrNo = pnrResponse.pnrNo
        }

    }

    /**
     * Sent through dialogDelegateOwner from a coroutine; the single OK button is the only action
     * offered.
     */
    fun showErrorDialog() {
        viewModelScope.launch {
            dialogDelegateOwner.send(
                ShowErrorDialog { it.apply {
                    setTitle(LocalizedStrings.getString(R.string.general_error_title))
                    setMessage(LocalizedStrings.getString(R.string.campaigns_returnFlightOffer_addFlightNotCompleted_message))
                    setPrimaryActionButtonDetails(
                        ActionButtonDetails(
                            text = LocalizedStrings.getString(R.string.general_ok_button),
                            onAction = {
                                viewModelScope.launch {
                                    // Pressing OK leaves this flow entirely and opens the home
                                    // page.
                                    navigationEventOwner.handleEvent(HomePageActivity.createIntent())
                                }
                            }
                        )
                    )
                } }
            )
        }
    }


    private fun navigateToSeatSelection(flightDetails: ReservationDetailsResponse) {
        // The flow type and reservation details are written to SsrFlowManager before navigation,
        // so they are already set when the seat screen opens.
        SsrFlowManager.reservationInfo.flowType = 1
        SsrFlowManager.setReservationDetails(PgsReservationDetails(flightDetails))
        viewModelScope.launch {
            navigationEventOwner.handleEvent(SeatActivity.createIntent())
        }
    }

}
