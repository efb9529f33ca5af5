/*
 * Requests a member's overall points for a date range and, when a MemberOverallPointsResponse
 * reaches its EventBus subscriber, fills the view with both formatted totals and the sectioned
 * history. loadPointHistory starts the request through executeRequest from the base presenter. The
 * subscriber then dismisses the loading display and hands the view the sections built by
 * PointHistoryModel.createItems.
 */
package app.pointhistory

import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.api.PointsApi
import app.date.DateWrapper
import api.dto.MemberOverallPointsResponse
import org.greenrobot.eventbus.Subscribe
import app.flow2.PointsFormatter
import app.network3.RetrofitProvider

class PointHistoryPresenter : BaseDialogPresenter<PointHistoryView>() {

    /*
        UI Events
     */

    @Subscribe
    fun onPointHistoryResult(response: MemberOverallPointsResponse) {
        // The loading display is dismissed before the view is updated.
        loadingScreenDisplayer.dismiss()
        // The earned total comes from the activities part of the response; a missing part or a
        // null formatted value is shown as an empty string.
        view.showTotalPoints(PointsFormatter.formatPoints(response.memberPointsActivitiesResponse?.totalPointsActivity) ?: "")
        view.showTotalRedeemPoints(PointsFormatter.formatPoints(response.memberPointsAwardsResponse?.totalRedeemedPointsAward) ?: "")
        // Either inner response may be null here; createItems skips whichever sections are
        // missing.
        view.showPointHistoryItems(PointHistoryModel.createItems(response.memberPointsActivitiesResponse, response.memberPointsAwardsResponse))
    }

    /*
        Session
     */

    fun loadPointHistory(startDateWrapper: DateWrapper?, endDateWrapper: DateWrapper?) {
        val pointsApi = RetrofitProvider.getApi(PointsApi::class)
        // Both dates must be non-null, because !! throws NullPointerException if either wrapper or
        // its converted date is null.
        executeRequest(pointsApi.getOverallMemberPoints(startDateWrapper?.toLocalDate()!!, endDateWrapper?.toLocalDate()!!))
    }

}
