/*
 * Presents the point status dialog. It loads member points for the view's date range, shows a
 * network error once with its area kept visible, and opens point history with the fetched totals.
 * On returning from history with the matching request code, it checks authorization again, which
 * hides the content while loading.
 */
package pointstatus

import android.content.Intent
import api.dto.MemberOverallPointsResponse
import app.base.dialog.BaseDialogPresenter
import app.date.DateWrapper
import app.flow2.PointsFormatter
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.pointhistory.PointHistoryModel
import com.lorberix.mea.pegasus.api.PointsApi
import com.lorberix.mea.pegasus.ui.membership.pointhistory.PointHistoryActivity
import org.greenrobot.eventbus.Subscribe

class PointStatusPresenter : BaseDialogPresenter<PointStatusView>() {
    /**
     * Makes sure showError runs at most once for this presenter, while the error area is still
     * shown on every later error.
     */
    private var errorShown = false
    /**
     * Finished loading always brings the content back and hides the error area.
     */
    override fun hideLoading() {
        super.hideLoading()
        view?.setContentVisible(true)
        view?.setErrorVisible(false)
    }

    override fun onNetworkErrorReceived(serviceError: ServiceError2) {
        super.onNetworkErrorReceived(serviceError)

        // Ignorable errors leave the view as it is.
        if (!isIgnorableError(serviceError)) {

            if (!errorShown) {
                view?.showError()
                errorShown = true
            }
            view?.setErrorVisible(true)
        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // Returning from the point history screen opened with this request code
        if (requestCode == 65471) {
            // Re-running the check hides the content again until loading ends.
            checkAuthorizationStatus()
        }
    }
    /**
     * Received through EventBus. Both view dates must be set or the forced non-null access throws,
     * and a missing total becomes an empty string.
     */
    @Subscribe
    fun onPointHistoryResult(model : MemberOverallPointsResponse){
        loadingScreenDisplayer.dismiss()
        view.onNavigationEvent(PointHistoryActivity.createNavigation(PointHistoryModel(view.dateStart!!,
                view.dateEnd!!,
                PointsFormatter.formatPoints(model.memberPointsActivitiesResponse?.totalPointsActivity) ?:"",
                PointsFormatter.formatPoints(model.memberPointsAwardsResponse?.totalRedeemedPointsAward) ?: "" ,
                PointHistoryModel.createItems(model.memberPointsActivitiesResponse, model.memberPointsAwardsResponse))
               ).apply { requestCode = 65471 } )

    }
     fun checkAuthorizationStatus() {
       // The block passed to runWithLoading hides the content, and hideLoading shows it again.
       runWithLoading("TAG_POINT_STATUS_CHECK_AUTHORIZATION_STATUS"){ view.setContentVisible(false) }
    }


    fun fetchOverallMemberPoints(dateStart:DateWrapper? , dateEnd : DateWrapper?) {
        val api = RetrofitProvider.getApi(PointsApi::class)
        // A null date reaches the forced non-null access and throws, so both dates must be set
        // before calling.
        val localDateStart = dateStart?.toLocalDate()!!
        val localDateEnd = dateEnd?.toLocalDate()!!
        val call = api.getOverallMemberPoints(localDateStart,localDateEnd)
        executeRequest(call)
     }


}
