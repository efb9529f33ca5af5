/*
 * Drives a baggage-selection dialog from one MutableStateFlow of BaggageSelectionUIModel, which
 * the view reads through uiState. loadPassengerBaggage seeds that state from a passenger model and
 * the stored cabin-baggage choice, then builds the information-area text. Each user action copies
 * the state and logs analytics. confirmSelection and showBaggageDialog combine the state with the
 * view's chosen baggage into a PassengerBaggageSelection handed to
 * view.handleBaggageSelectionResult, and hideDialog hands over null. updateSummary does nothing
 * until loadPassengerBaggage has set both models, so that call must come first.
 */
package baggage.selection2

import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import app.baggage.ui.PassengerBaggageSelection as BaggageItemModel
import app.baggage2.BaggageAnalytics
import app.baggage2.BaggageFlightLookup
import app.baggage2.CabinBaggagePresenter
import app.baggage2.CabinBaggageSelectionStore
import com.lorberix.mea.pegasus.ui.ssr.baggage.util.BaggageSelectionStatus
import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.lorberix.mea.pegasus.api.model.ExtraInfoEnum
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import app.events2.EventSink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.model3.Baggage
import app.model3.FareAmount
import app.reservation.SsrFlowManager
import analytics2.AnalyticsTracker
import app.util4.isTrue

class BaggageSelectionViewModel(val analyticsService: EventSink) : BaseDialogPresenter<BaggageSelectionView>() {

    /**
     * onItemSelected shows the extra-info component only for these values; any other value,
     * including null, hides it.
     */
    private val bagExtraInfos = setOf(
        ExtraInfoEnum.MAX_WEIGHT_FOR_ONE_PIECE, ExtraInfoEnum.RECOMMENDED_BAG_MAX_WEIGHT_FOR_ONE_PIECE,
        ExtraInfoEnum.MAX_WEIGHT_FOR_ONE_PIECE_EXPRESS_BAG, ExtraInfoEnum.RECOMMENDED_BAG_MAX_WEIGHT_FOR_ONE_PIECE_EXPRESS_BAG,
        ExtraInfoEnum.EXPRESS_BAG, ExtraInfoEnum.RECOMMENDED_BAG_EXPRESS_BAG
    )

    /**
     * Every change goes through update with copy, and uiState gives the view a read-only view of
     * it.
     */
    private val mutableState = MutableStateFlow(BaggageSelectionUIModel())
    val uiState = mutableState.asStateFlow()

    /**
     * Unlike confirmSelection, this always resets check-in baggage and runs no validation or
     * analytics.
     */
    fun showBaggageDialog() {
        PassengerBaggageSelection(
            passengerId = uiState.value.baggageItemModel?.passenger?.passengerId.orEmpty(),
            baggage = view.getBaggageItem(),
            resetSelectionCheckInBaggage = true,
            cabinBaggageSelectionState = uiState.value.cabinBaggageSelectionState,
            applySelectionToAllPassengers = uiState.value.applyAllSwitchSelected
        ).let {
            view.handleBaggageSelectionResult(it)
        }
    }

    fun confirmSelection() {
        // Cabin baggage is offered (AVAILABLE) but the user has made no cabin choice (EMPTY), so
        // an error dialog is shown and no result is produced.
        if (uiState.value.cabinBaggageSelectionState == CabinBaggageSelectionState.EMPTY && uiState.value.baggageItemModel?.cabinBaggageState == CabinBaggageState.AVAILABLE) {
            view.generalDialogBuilder.showStateErrorDialog(BaggageSelectionStatus.REQUIRES_PDBG_SELECTION)
            return
        }
        // Check-in bags are reset only when all three hold. For example, AVAILABLE with the switch
        // enabled and off gives true, but if the switch is disabled it gives false and the
        // check-in choice is kept.
        val setCIBagsEmpty = uiState.value.baggageItemModel?.cabinBaggageState == CabinBaggageState.AVAILABLE
                && uiState.value.checkinBaggageSwitchEnabled
                && !uiState.value.checkinBaggageSwitchSelected
        PassengerBaggageSelection(
            passengerId = uiState.value.baggageItemModel?.passenger?.passengerId.orEmpty(),
            baggage = view.getBaggageItem(),
            resetSelectionCheckInBaggage = setCIBagsEmpty,
            cabinBaggageSelectionState = uiState.value.cabinBaggageSelectionState,
            applySelectionToAllPassengers = uiState.value.applyAllSwitchSelected
        ).also {
            // Add-to-cart is logged only when the pdbg passenger has a fare; the selected flag is
            // true only for SELECTED.
            uiState.value.baggageItemModel?.pdbgPassenger?.fare?.let { fareAmount ->
                BaggageAnalytics.logAddToCart(
                    selectedXBAG = view.getBaggageItem(), selectedPDBGFare = fareAmount,
                    isSelectedPDBGIsSelectedOption = uiState.value.cabinBaggageSelectionState == CabinBaggageSelectionState.SELECTED,
                    isDeparture = uiState.value.baggageItemModel?.isDeparture.isTrue(),
                )
            }
        }.also {
            // The sell-PNR event is sent on every confirmation, whether or not a fare exists.
            sendSellPnrEvent(view.getBaggageItem(), uiState.value.baggageItemModel?.segmentId.orEmpty())
        }.also {
            view.handleBaggageSelectionResult(it)
        }
    }

    fun hideDialog() {
        // A null result tells the view the dialog closed without a selection.
        view.handleBaggageSelectionResult(null)
    }

    /**
     * This only ever expands the dimension rules, while toggleApplyToAll can also collapse them.
     */
    fun selectApplyToAll() {
        // MutableStateFlow.update can rerun its lambda under contention, so the view refresh and
        // the log inside it may repeat.
        mutableState.update { uiModel ->
            uiModel.copy(
                shouldExpandDimensionRules = true
            ).also {
                view.updateViews()
                BaggageAnalytics.logUnderSeatBagClick(isExpandedEvent = true)
            }
        }
    }

    fun toggleApplyToAll() {
        mutableState.update { uiModel ->
            uiModel.copy(
                shouldExpandDimensionRules = !uiModel.shouldExpandDimensionRules
            ).also {
                // Views refresh only when expanding; collapsing only logs with isExpandedEvent
                // false.
                if (it.shouldExpandDimensionRules)
                    view.updateViews()
                BaggageAnalytics.logUnderSeatBagClick(isExpandedEvent = it.shouldExpandDimensionRules)
            }
        }
    }

    /**
     * With isInitial the untouched model is used; otherwise the copy whose selectionState
     * setSelectionState changes.
     */
    fun updateSummary(isInitial: Boolean) {
        val value = mutableState.value
        if (value.baggageItemModel == null || value.baggageItemModelCopyForInformationArea == null) {
            return
        }
        val baggageItemModelForInformationArea = if (isInitial) value.baggageItemModel else value.baggageItemModelCopyForInformationArea
        mutableState.update { uiModel ->
            uiModel.copy(informationAreaText = CabinBaggagePresenter.buildCompositeText(baggageItemModelForInformationArea))
        }
    }


    /**
     * Traced: with hasItems false the button is hidden; with hasItems true and cabin baggage not
     * AVAILABLE it is shown; with hasItems true and AVAILABLE it is shown only if the model's
     * selectionState is not EMPTY.
     */
    fun updateHasItems(hasItems: Boolean) {
        val cabinBaggageState = uiState.value.baggageItemModel?.cabinBaggageState == CabinBaggageState.AVAILABLE
        val baggageSelectionState = uiState.value.baggageItemModel?.selectionState != CabinBaggageSelectionState.EMPTY
        // With available cabin baggage the remove button also needs a cabin baggage selection
        val showRemove = if (hasItems && cabinBaggageState) baggageSelectionState else hasItems

        mutableState.update { uiModel ->
            uiModel.copy(
                showRemoveButton = showRemove,
                checkinBaggageSwitchSelected = hasItems
            ).also {
                // This checks the pre-update uiModel's switch flag, which update does not change
                // here.
                if (uiModel.checkinBaggageSwitchEnabled) {
                    view.setVisible(hasItems)
                }
            }
        }
    }

    fun setSelectionState(newState: CabinBaggageSelectionState) {
        // Only NOT_SELECTED turns the warning tooltip on, and every other state turns it off.
        val shouldResetAll = newState == CabinBaggageSelectionState.NOT_SELECTED
        var fareAmount: FareAmount? = null
        mutableState.update { uiModel ->
            uiModel.copy(
                cabinBaggageSelectionState = newState,
                shouldShowWarningTooltip = shouldResetAll,
                baggageItemModelCopyForInformationArea = uiModel.baggageItemModelCopyForInformationArea?.apply {
                    selectionState = newState
                }
            ).also {
                // The fare is captured in a local so that the analytics call runs outside the
                // update lambda.
                fareAmount = uiModel.baggageItemModel?.pdbgPassenger?.fare
            }
        }
        // Rebuilds the text from the copy that now carries newState.
        updateSummary(false)
        fareAmount?.let { fare ->
            BaggageAnalytics.logFareSelected(
                fare = fare,
                isSelectedOptionItem = newState == CabinBaggageSelectionState.SELECTED,
                isDeparture = uiState.value.baggageItemModel?.isDeparture.isTrue(),
            )
        }
        // Logged on every call, with isViewEvent true only for NOT_SELECTED.
        BaggageAnalytics.logTooltip(isViewEvent = shouldResetAll)
    }

    /**
     * If the list is empty, state and analytics are skipped but the view still selects the index.
     * If the list is not empty, the index must be in range.
     */
    fun onItemSelected(index: Int) {
        val baggageItemList = mutableState.value.baggageItemList
        if (baggageItemList.isNotEmpty()) {
            val item = baggageItemList[index]
            mutableState.update { uiModel ->
                uiModel.copy(
                    showExtraInfoComponent = bagExtraInfos.contains(item.extraInfo),
                    extraInfoEnum = item.extraInfo ?: ExtraInfoEnum.EXPRESS_BAG,
                )
            }
            BaggageAnalytics.logBaggageSelected(item, isDeparture = uiState.value.baggageItemModel?.isDeparture.isTrue())
        }
        view.selectBaggageItem(index)
    }

    fun loadPassengerBaggage(
        model: BaggageItemModel,
        checkinBaggageSwitchEnabled: Boolean,
        baggageItemList: List<Baggage>,
        flightPosition: Int
    ) {
        // The stored choice is keyed by passenger and segment id, while the tooltip flag below
        // comes from the model's own selectionState.
        val selectionState = CabinBaggageSelectionStore.getSelectionState(
            model.passenger?.passengerId.orEmpty(),
            model.segmentId.orEmpty()
        )
        val shouldShowWarningTooltip = model.selectionState == CabinBaggageSelectionState.NOT_SELECTED
        mutableState.update { uiModel ->
            uiModel.copy(
                baggageItemModel = model,
                cabinBaggageSelectionState = selectionState,
                checkinBaggageSwitchEnabled = checkinBaggageSwitchEnabled,
                applyAllSwitchEnabled = model.passengerBaggage.enableAllPassengerSelection,
                baggageItemList = baggageItemList,
                shouldShowDimensionRuleAndUnderSeatBagComponents = !BaggageFlightLookup.isFlightPositionBaggageReady(flightPosition),
                shouldShowWarningTooltip = shouldShowWarningTooltip,
                baggageItemModelCopyForInformationArea = model
            ).also {
                BaggageAnalytics.logAncillaryListView(it)
                if (shouldShowWarningTooltip) {
                    BaggageAnalytics.logTooltip(isViewEvent = true)
                }
            }
        }
        // The first summary uses the model as loaded.
        updateSummary(isInitial = true)
    }


    fun trackScreenShown() {
        BaggageAnalytics.logNoCabinBaggageLimitInfo()
    }

    fun trackScreenClosed() {
        BaggageAnalytics.logUnderSeatBagView()
    }

    /**
     * The tracking event is sent on every change, whatever newState is.
     */
    fun onApplyToAllChanged(newState: Boolean) {
        mutableState.update { uiModel ->
            uiModel.copy(
                applyAllSwitchSelected = newState
            )
        }
        trackApplyToAllPassengers()
    }

    private fun trackApplyToAllPassengers() {
        AnalyticsTracker.trackEvent(category = "Ancillary", action = "Apply to All Passengers", label = "Baggage Selection")
    }

    /**
     * Only the warning tooltip flag is cleared; applyAllSwitchSelected is left as it is.
     */
    fun resetApplyToAll() {
        mutableState.update { uiModel ->
            uiModel.copy(
                shouldShowWarningTooltip = false
            )
        }
        BaggageAnalytics.logTooltip(isViewEvent = false)
    }

    fun setCheckInBaggageSelected(newState: Boolean) {
        mutableState.update { uiModel ->
            uiModel.copy(
                checkinBaggageSwitchSelected = newState
            )
        }
    }

    /**
     * Flights, total fare and PNR come from SsrFlowManager.reservationInfo. The event carries one
     * baggage item, priced with fare.amount.toString().
     */
    fun sendSellPnrEvent(pgsBaggage: Baggage, segmentId: String) {
        analyticsService.onStateEvent(
            SsrAnalyticsEvent.ViewSsrItemEvent(
                departureFlight = SsrFlowManager.reservationInfo.departureFlight,
                returnFlight = SsrFlowManager.reservationInfo.returnFlight,
                totalFare = SsrFlowManager.reservationInfo.totalFare,
                pnrInfo = SsrFlowManager.reservationInfo.pnrInfo,
                operationType = PaymentOperationType.SELLPNR,
                ssrAnalyticsData = listOf(
                    AncillaryItem.Baggage(
                        segmentId = segmentId,
                        price = pgsBaggage.fare.amount.toString(),
                        itemName = pgsBaggage.name,
                    )
                )
            )
        )
    }
}
