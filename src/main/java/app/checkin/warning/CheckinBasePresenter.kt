/*
 * Submits the check-in completion request and handles its outcome: success opens the success
 * screen, and a failure tagged "completeCheckin" becomes a CheckinCompletionState passed to the
 * parent CheckinWarningPresenter. Subclasses supply the passengers, the state to show and the
 * action taken on confirming the back warning.
 */
package app.checkin.warning

import android.content.DialogInterface
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import org.greenrobot.eventbus.Subscribe
import app.model3.Passenger
import app.model3.PgsFlight
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.util4.equalsAny
import api.dto.CheckinFlight
import api.dto.CompleteCheckinRequest
import api.dto.PassengerSeat
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity

abstract class CheckinBasePresenter : BaseDialogPresenter<CheckinWarningView>() {

    abstract val checkinState: CheckinCompletionState

    abstract fun onWarningConfirmed()

    abstract fun getPassengers(): List<Passenger>?

    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        // Only failures of the request sent by completeCheckin are handled here; other errors
        // return false so another handler can take them.
        if (error.responseTag == "completeCheckin") {
            // Either listed error code yields SEAT_NOT_AVAILABLE; any other code yields
            // CHECKIN_NOT_COMPLETED.
            getWarningPresenter().updateCheckinState(
                    if (error.errorCode.equalsAny(arrayOf("ERR_D48", "ERR_D52")))
                        CheckinCompletionState.SEAT_NOT_AVAILABLE
                    else CheckinCompletionState.CHECKIN_NOT_COMPLETED
            )
            return true
        }
        return false
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when {
            // The negative button of the back warning built by configureBackDialog runs the
            // subclass hook.
            dialogTag == "TAG_CHECKIN_WARNING_BACK" && buttonTag == DialogInterface.BUTTON_NEGATIVE -> onWarningConfirmed()
            else -> return false
        }
        return true
    }

    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        // If the parent does not consume back, loading is hidden and the press is still consumed.
        getView().hideLoading()
        return true
    }

    /**
     * Called by EventBus with a CheckinFlight posted on success; it closes the loading screen
     * before navigating.
     */
    @Subscribe
    fun onCompleteCheckinResponse(response: CheckinFlight) {
        loadingScreenDisplayer.dismiss()
        getView().onNavigationEvent(CheckinSuccessActivity.createIntent(PgsFlight(response)))
    }

    fun completeCheckin() {
        val checkinApi = RetrofitProvider.getApi(CheckinApi::class)
        executeRequest(
                checkinApi.completeCheckin(
                        CompleteCheckinRequest(
                                CheckinSsrManager.recordLocator ?: "",
                                CheckinSsrManager.bookingCurrency ?: "",
                                getPassengers()?.map { PassengerSeat(it.passengerId, it.checkinData?.seat!!) } ?: listOf()
                        )
                ), "completeCheckin"
        )
    }

    open fun getWarningPresenter(): CheckinWarningPresenter {
        // Assumes the parent presenter is a CheckinWarningPresenter; any other parent makes this
        // cast throw.
        return super.getParentPresenter() as CheckinWarningPresenter
    }

    open fun resetAndShowState() {
        getView().clearCheckinState()
        getView().showCheckinState(checkinState)
    }
}
