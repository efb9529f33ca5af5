/*
 * Drives the check-in dialog. searchFilteredPnr first prunes the shared CheckinSsrManager
 * passenger list to the passengers whose check-in results allow check-in. It then sends a filtered
 * PNR search built from the PNR number and the first remaining passenger's surname. A
 * FilteredPnrResponse, handled as an EventBus subscriber, dismisses the loading screen, stores the
 * reservation in SsrFlowManager and navigates to the seat screen. The name-joining helpers format
 * TimaticCheckResult lists against the checkinInfo passenger snapshot for display.
 */
package app.checkin3

import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import animation.withHyphenPlaceholder
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import org.greenrobot.eventbus.Subscribe
import app.model3.PgsReservationDetails as ReservationDetails
import app.model3.TimaticCheckResult
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.util4.CollectionUtils

class CheckInPresenter() : BaseDialogPresenter<CheckInView>() {

    /**
     * The reservation details go into SsrFlowManager before the seat screen intent is sent.
     */
    @Subscribe
    fun onCheckInSearchResponse(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.updateWithReservationInfo(ReservationDetails(response))
        view.onNavigationEvent(SeatActivity.createIntent())
    }

    fun loadPassengerBarcodes() {
        // Prunes the shared checkinInfo passenger list in place. A passenger survives only with a
        // non-empty id that belongs to a result allowed to check in.
        val checkedInPassengers = view.getCheckInResults().filter { it.allowCheckin }.map { it.passengerId }
        CollectionUtils.removeIf(CheckinSsrManager.checkinInfo.passengers) {
            it.passengerId.isNullOrEmpty() || it.passengerId !in checkedInPassengers
        }
    }

    fun joinPassengerNames(resultList: List<TimaticCheckResult>, allowCheckin: Boolean): String? {
        // Returns null when no result matches the flag. A result with no matching passengerSnapshot
        // entry gets a placeholder line instead of a name.
        return resultList.filter { it.allowCheckin == allowCheckin }.takeIf { it.isNotEmpty() }
                ?.joinToString(separator = "\n") {
                    with(CheckinSsrManager.checkinInfo.passengerSnapshot.find { passenger ->
                        passenger.passengerId == it.passengerId
                    }) {
                        this?.fullName.withHyphenPlaceholder().orEmpty()
                    }
                }
    }

    fun joinCheckedInNames(resultList: List<TimaticCheckResult>) = joinPassengerNames(resultList, true)

    /**
     * The null from joinPassengerNames (no result matched) goes through withHyphenPlaceholder
     * here, whereas joinCheckedInNames returns that null as is.
     */
    fun joinNotCheckedInNames(resultList: List<TimaticCheckResult>) = joinPassengerNames(resultList, false).withHyphenPlaceholder()

    fun searchFilteredPnr() {
        // Pruning runs first so that the surname below comes from a passenger who survived the
        // filter; if none survived, an empty surname is sent.
        loadPassengerBarcodes()
        val checkinInfo = CheckinSsrManager.checkinInfo
        val filteredPnrByNoRequest = FilteredPnrByNoRequest(
                pnrNo = checkinInfo.pnrNo,
                surname = checkinInfo.passengers.firstOrNull()?.surname ?: "",
                filter = FlowTypeEnum.CHECKIN)
        executeRequest(RetrofitProvider.instance.getApi(PnrSearchApi::class).getFilteredPnrByNo(filteredPnrByNoRequest))
    }

    fun showNotCheckedInPassengers() {
        // Passes passenger ids, not names, of results that cannot check in, copied into an
        // ArrayList to fit the view's java.util.ArrayList parameter.
        view?.showPassengerNames(ArrayList(view.getCheckInResults().filter { result ->
            !result.allowCheckin
        }.map { it.passengerId }))
    }
}
