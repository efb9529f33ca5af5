/*
 * Drives a screen that splits one booking into two by moving selected passengers to a new PNR.
 * renderSeparationState builds a state model from the view's booking, passengers and flight SSR
 * data. It then pushes a title, passenger rows with a wheelchair flag and, only when the booking
 * allows splitting, selectable rows. showSeparationWarning opens a confirm dialog whose buttons
 * either submit the split request or tell the view it was cancelled. A SplitPnrResponse delivered
 * to the EventBus subscriber writes the surname and the new PNR number into CheckinSsrManager's
 * shared checkin info, then navigates to a result screen built from the first two returned PNRs.
 */
package app.weldetec

import analytics2.AnalyticsTracker

import com.lorberix.mea.pegasus.api.TicketingApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.torrenor.passenger.result.VelriRoResultFragment
import com.renbefen.pegasus.R

import api.dto.SplitPnrInfo
import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import api.dto.TicketingPassenger

import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import app.dialog.ActionButtonDetails
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.model3.PassengerCount
import app.model3.PgsPnrInfo
import app.model3.SsrGroup
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.passenger.formatPassengerCounts
import app.util4.orZero
import checkin.PassengerSelectionItemModel
import velriro.VelriRoPnrInfoModel

class VelriRoPresenter : BaseDialogPresenter<VelriRoView>() {

    // Button tags: 24 confirms the separation, 25 aborts it
    private fun configureWarningDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        // onDialogButtonClick compares against this tag to recognise clicks coming from this
        // dialog.
        builder.setDialogTag(TAG_PASSENGER_SEPARATION_WARNING)
        builder.setMessage(LocalizedStrings.getString(R.string.torreNor_velriRo_popUp_message))
        builder.setMainImageResId(R.drawable.ic_icon_pop_up_info)
        builder.setPrimaryActionButtonDetails(
            ActionButtonDetails(
                24,
                LocalizedStrings.getString(R.string.torreNor_velriRo_popUp_confirm_button)
            )
        )
        return builder.setSecondaryActionButtonDetails(
            ActionButtonDetails(
                25,
                LocalizedStrings.getString(R.string.general_abort_button)
            )
        )
    }

    fun showSeparationWarning() {
        // The lambda runs with the builder as its receiver, so `this` is the builder being
        // configured.
        view.generalDialogBuilder.showGeneralInteractiveDialog { configureWarningDialog(this) }
    }

    fun submitSplitPnr() {

        // The request lists every passenger on the booking and, separately, the ids the user
        // selected, so the server gets both the full set and the subset to move.
        val request = RetrofitProvider.instance.getApi(TicketingApi::class).splitPnr(
            SplitPnrRequest(
                pnrNo = view.bookingInfo.pnrNo,
                pnrId = view.bookingInfo.pnrId,
                passengerList = view.passengers.map { TicketingPassenger(it.name, it.surname, it.passengerId) },
                selectedPassengerIdList = view.selectedPassengerIds,
            )
        )

        executeRequest(request)
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base presenter gets the first chance at the click; if it consumed it, this dialog's
        // logic is skipped.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }

        if (dialogTag == TAG_PASSENGER_SEPARATION_WARNING) {
            if (buttonTag == 24) {
                submitSplitPnr()
            } else {
                // Any button other than 24 counts as a cancel, including 25.
                view.onSeparationCancelled()
            }

            // Once the tag matches, the click is reported as handled whichever button was pressed.
            return true
        }

        return false
    }

    @Subscribe
    fun onSplintPnrResponse(response: SplitPnrResponse) {
        // The success event is tracked before the returned list is checked.
        AnalyticsTracker.instance.trackEvent(
            "My Booking Actions",
            "PNR Separation Success"
        )

        // The loading screen is dismissed whether or not navigation follows.
        loadingScreenDisplayer.dismiss()
        val splitedList = response.splitedPnrList

        // The result screen reads indices 0 and 1, so at least two PNRs are required. With zero or
        // one, nothing further happens.
        if (!splitedList.isNullOrEmpty() && splitedList.size.orZero() > 1) {
            val lastName = view.bookingInfo.surname.orEmpty()
            CheckinSsrManager.checkinInfo.surname = lastName

            // If no returned PNR contains the first passenger, the result is null and an empty
            // string is stored.
            val pnrNo = findSplitPnrForPassenger(response.splitedPnrList)
            CheckinSsrManager.checkinInfo.pnrNo = pnrNo.orEmpty()

            view.onNavigationEvent(
                VelriRoResultFragment.newInstance(
                    VelriRoPnrInfoModel.fromPnrInfo(splitedList[0]),
                    VelriRoPnrInfoModel.fromPnrInfo(splitedList[1])
                )
            )
        }
    }

    internal fun buildSeparationState(): TorreNorPassengerInfoModel {
        val bookingInfo: PgsPnrInfo = view.bookingInfo
        val passengerCounts = PassengerCount(bookingInfo).formatPassengerCounts()
        val passengers: ArrayList<Passenger> = view.passengers
        val passengerInfoList = ArrayList<PassengerInfoDetailItemModel>()

        for (passenger in passengers) {
            val passengerName = "${passenger.name} ${passenger.surname}"
            // The same group list is read on every iteration; it does not depend on the passenger.
            val ssrGroupList = view.ssrInfo.ssrInfo?.ssrGroupList
            passengerInfoList.add(
                PassengerInfoDetailItemModel(
                    passengerName,
                    hasWchSsrForPassenger(ssrGroupList, passenger.passengerId.orEmpty())
                )
            )
        }

        val velriRoEnabled = view.bookingInfo.allowSplitPnr
        val velriRoList = if (velriRoEnabled) {
            // Separation rows are built only for bookings that allow a split; otherwise the state
            // carries null.
            buildSeparationList(view.passengers)
        } else {
            null
        }

        return TorreNorPassengerInfoModel(
            passengerCountTitle = passengerCounts,
            passengerInfoDetails = passengerInfoList,
            velriRoEnabled = velriRoEnabled,
            velriRoItems = velriRoList,
        )
    }

    private fun filterRegularPassengers(passengers: List<Passenger>) =
        passengers.filter { !it.isSeatPassenger && !it.isInfant() }

    fun hasSelectedSeparations(items: List<PassengerSelectionItemModel>): Boolean {
        val selectedCount = items.count { it.selected }
        // True only for a proper subset: with 3 items, 1 or 2 selected gives true, while 0 or 3
        // gives false, so a split always leaves passengers on both sides.
        return selectedCount != 0 && selectedCount < items.size
    }

    private fun filterSeparatedPassengers(passengers: List<Passenger>) = passengers.filter { it.isSeatPassenger }
    private fun filterLinkedPassengers(passengers: List<Passenger>) = passengers.filter { it.isInfant() }

    /**
     * Only passengers that are neither separated nor linked become rows. Each row carries the
     * linked and separated passengers whose parentId equals its passengerId, and only the
     * first match of each is used.
     */
    private fun buildSeparationList(passengers: List<Passenger>): List<PassengerSelectionItemModel> {
        val regularPassengers = filterRegularPassengers(passengers)
        // Linked passengers are copied before being attached, so the rows do not hold the same
        // instances as view.passengers.
        val linkedCopies = ArrayList(filterLinkedPassengers(passengers)).map { it.copy() }
        // Despite its name, this holds the separated passengers themselves, not their ids.
        val originalIds = filterSeparatedPassengers(passengers)

        return regularPassengers.map { passenger ->
            val linkedPassenger = linkedCopies.firstOrNull { it.parentId == passenger.passengerId }
            // Example: adult A1 with an infant whose parentId is A1 and an extra-seat passenger
            // whose parentId is A1 becomes one row with both attached.
            val passengerWithLinkedPassenger = passenger.copy(infantPassenger = linkedPassenger)
            val passengerWithSeparatedPassenger = originalIds.firstOrNull { it.parentId == passenger.passengerId }
            PassengerSelectionItemModel(
                passengerWithLinkedPassenger.copy(extraSeatPassenger = passengerWithSeparatedPassenger),
                padding = R.dimen.zero
            )
        }
    }

    /**
     * Picks the PNR that contains the first displayed passenger.
     */
    private fun findSplitPnrForPassenger(splittedList: List<SplitPnrInfo>?): String? {
        // Returns null when the list is null or no PNR's passenger list contains the first
        // passenger shown in the view.
        return splittedList?.firstOrNull { pnrInfo ->
            pnrInfo.ticketingPassengerList?.any { it.passengerId == view.passengers.getOrNull(0)?.passengerId } == true
        }?.pnrNo
    }

    internal fun renderSeparationState() {
        // The state is built first and then pushed to the view; the selection list is set only
        // when it is non-null.
        val state = buildSeparationState()
        view.setTitle(state.passengerCountTitle)
        view.setPassengerList(state.passengerInfoDetails)
        view.setSeparationEnabled(state.velriRoEnabled)
        state.velriRoItems?.let { view.setSeparationList(it) }
    }

    private fun hasWchSsrForPassenger(
        ssrGroupList: ArrayList<SsrGroup>?,
        passengerId: String
    ): Boolean {
        // A null or empty group list means no wheelchair request.
        if (ssrGroupList.isNullOrEmpty()) return false

        val wchSsrGroups = ssrGroupList.filter { it.ssrType == SsrType2.WCH }
        if (wchSsrGroups.isEmpty()) return false

        val ssrList = wchSsrGroups.flatMap { it.ssrList }
        // True when any SSR entry in any WCH group carries this passenger's id.
        return ssrList.isNotEmpty() && ssrList.any { it.passengerId == passengerId }
    }

    companion object {
        /**
         * Shared by the dialog builder and the click handler so the two always agree.
         */
        const val TAG_PASSENGER_SEPARATION_WARNING = "TAG_PASSENGER_SEPARATION_WARNING"
    }
}
