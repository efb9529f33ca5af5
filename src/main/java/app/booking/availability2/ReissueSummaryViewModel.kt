/*
 * Drives the summary step of a flight reissue on top of the shared availability summary, with
 * pricing, flex and return-flight display turned off. Continuing runs the reissue calculation, and
 * each state it emits goes into resultState. The parent's error flow and loading flag are replaced
 * by versions that also take resultState into account. A successful calculation builds a
 * ReissueRequest and navigates to the reissue summary screen. The info dialog lets the user
 * continue the same calculation as a voluntary reissue or reset the state.
 */
package app.booking.availability2

import android.content.Context
import androidx.lifecycle.viewModelScope
import api.dto.ReissueResponse
import app.common.result.ViewState
import app.common.result.mergeStates
import app.dialog.ActionButtonDetails
import app.error2.TaggedError
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.model3.FareSummary
import app.model3.ReissuePassengerItem
import app.model3.TranslatableString
import app.pnr.usecase.BoardingPassUseCase
import app.pnr.usecase.CabinBagUseCase
import app.pnr.usecase.CalculateReissueUseCase
import app.pnr.usecase.CreateEasyPnrUseCase
import app.pnr.usecase.FareRequestUseCase
import app.pnr.usecase.PaymentStatusUseCase
import app.ticket.TicketSession
import app.ui.dialog.ShowGenericDialog
import com.lorberix.mea.pegasus.ui.booking.availability.summary.SummaryState
import com.lorberix.mea.pegasus.ui.managebooking.reissue.summary.ReissueSummaryActivity
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.reissue.summary.ReissueRequest
import kotlinx.coroutines.flow.SharedFlow
import torrenor.TorreNorRepository

/**
 * Five of the use cases are passed straight to the parent. Only the reissue calculation use case
 * is kept here.
 */
class ReissueSummaryViewModel(
    getApisTypeListUseCase: BoardingPassUseCase,
    createEasyPnrUseCase: CreateEasyPnrUseCase,
    searchFlexAvailabilityUseCase: PaymentStatusUseCase,
    searchOptionAvailabilityUseCase: CabinBagUseCase,
    suggestPrivoNexUseCase: FareRequestUseCase,
    private val calculateReissueUseCase: CalculateReissueUseCase
) : AvailabilitySummaryViewModel(
    getApisTypeListUseCase,
    createEasyPnrUseCase,
    searchFlexAvailabilityUseCase,
    searchOptionAvailabilityUseCase,
    suggestPrivoNexUseCase
) {

    /**
     * Holds the latest state of the reissue calculation. It starts as Idle, so it adds no loading
     * or error until continue is pressed.
     */
    private val resultState: MutableStateFlow<ViewState<ReissueResponse>> = MutableStateFlow(ViewState.Idle)
    /**
     * Reads super.viewStateFlow, which is the parent's own flow, not the override below. Reading
     * the override here would point the merge back at itself.
     */
    private val resultStateFlow = mergeStates(
        this,
        this,
        super.viewStateFlow,
        resultState
    )

    // True while any of the combined states is loading
    private val loadingFlow = combine(
        super.booleanFlow, resultState
    ) { parentLoading, result ->
        parentLoading || result is ViewState.Loading
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Anything that observes these members through the parent type receives the combined flows.
     * For example, if the parent is not loading but the calculation emits Loading, booleanFlow
     * reports true.
     */
    override val viewStateFlow: SharedFlow<ViewState.Error> get() = resultStateFlow
    override val booleanFlow: StateFlow<Boolean> get() = loadingFlow

    /**
     * The reissue summary shows no pricing or flex options and treats the trip as not a return
     * flight.
     */
    override fun isPricingVisible() = false

    override fun isFlexAvailable() = false

    override fun isReturnFlight() = false

    /**
     * Each call starts a new coroutine and collects every state the calculation emits. Loading,
     * Error and Success all replace resultState, so the loading flag and the merged errors follow
     * the calculation.
     */
    override fun onContinueClicked() {
        viewModelScope.launch {
            calculateReissueUseCase.execute(TicketSession.createTicketRequest())
                .collect { result ->
                    resultState.value = result
                    // Only a success carries a response to build the next screen from. Other
                    // states update resultState and nothing else.
                    if (result is ViewState.Success) {
                        loadReissueSummary(result.data)
                    }
                }
        }
    }

    override fun onResumeRefresh() {
        refreshSummary()
        // Not parent.refreshOffers(): the booking screen's refreshContent goes back, which, called
        // as this summary resumes, pops it inside the transaction that shows it (and throws there).
    }

    /**
     * Returning true marks the error as handled, so the parent does not show it.
     */
    override fun onUnhandledUseCaseError(error: TaggedError): Boolean {
        // Both the error code and the originating use case must match. The same code from any
        // other use case falls through to the parent handling.
        if (error.error.errorCode == "mw00134" && error.origin == calculateReissueUseCase.className) {
            // Asks the screen to refresh instead of showing an error.
            emitEvent(SummaryState.RefreshState)
            return true
        }

        return super.onUnhandledUseCaseError(error)
    }

    fun loadReissueSummary(response: ReissueResponse) {
        // Runs synchronously before the coroutine is launched. It is keyed by this instance's
        // hashCode and forces a new request instead of reusing earlier travel actions.
        TorreNorRepository.getTravelActions(hashCode(), forceRequest = true)

        viewModelScope.launch {
            val fareSummary = FareSummary(response.fare)
            val resultType = response.resultType
            val basketInformation = response.basketInformation
            // A missing basketDetails list gives an empty passenger list rather than null.
            val passengers = response.basketDetails?.map { ReissuePassengerItem(it) }?: listOf()
            val bundleCarriageInformation = TranslatableString(response.bundleCarriageInformation)

            // The navigation event carries every value converted from the response, so the next
            // screen does not need the raw ReissueResponse.
            navigationEventOwner.handleEvent(
                ReissueSummaryActivity.createNavigationEvent(
                    ReissueRequest(
                        fareSummary,
                        resultType,
                        basketInformation,
                        passengers,
                        bundleCarriageInformation
                    )
                )
            )
        }
    }

    /**
     * All dialog strings are resolved when this is called, before the dialog is sent.
     */
    fun showInfoDialog(context: Context) {
        val dateRestrictionCharge = LocalizedStrings.getString(R.string.manageMyBooking_involReissue_infoModal_dateRestrictionCharge_message)
        val title = LocalizedStrings.getString(R.string.manageMyBooking_involReissue_infoModal_title)
        // The charge text is inserted into the message as its argument, so the same text can be
        // found again for styling.
        val message = LocalizedStrings.getString(R.string.manageMyBooking_involReissue_infoModal_dateRestriction_message, dateRestrictionCharge)
        // The whole message gets the regular 13 grey style, and each occurrence of the charge text
        // inside it gets the bold variant.
        val styledMessage = TextSpans.styleSubstrings(
            context,
            message,
            R.style.PGSTextAppearance_RobotoRegular_13_GreyBase,
            dateRestrictionCharge to R.style.PGSTextAppearance_RobotoBold_13_GreyBase
        )
        val continueString = LocalizedStrings.getString(R.string.manageMyBooking_involReissue_infoModal_dateRestrictionContinue_button)

        viewModelScope.launch {
            dialogDelegateOwner.send(
                ShowGenericDialog { builder ->
                    builder.setTitle(title)
                    builder.setMessage(styledMessage)
                    builder.setMainImageResId(R.drawable.ic_info_circle_x_large)
                    // Cancelling with this button or with the back key emits ResetState instead of
                    // continuing.
                    builder.setSecondaryActionButtonDetails(
                        ActionButtonDetails(
                            text = LocalizedStrings.getString(R.string.manageMyBooking_involReissue_infoModal_dateRestrictionCancel_button),
                            invokeOnBackPressed = true,
                            onAction = { emitEvent(SummaryState.ResetState) },
                        )
                    )
                    builder.setPrimaryActionButtonDetails(
                        ActionButtonDetails(
                            text = continueString,
                            onAction = {
                                // Continue as a voluntary reissue, then restore the previous booking code
                                val previousBookingCode = TicketSession.getBookingCode()
                                TicketSession.setBookingCode("VOLUNTARY")
                                onContinueClicked()
                                TicketSession.setBookingCode(previousBookingCode)
                            },
                        )
                    )
                }
            )
        }
    }
}
