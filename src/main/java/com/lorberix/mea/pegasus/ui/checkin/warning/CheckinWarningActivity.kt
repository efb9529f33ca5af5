/*
 * Hosts the check-in warning fragment and keeps it in step with the check-in completion state. The
 * model comes from the launch extras and is handed to each fragment this activity creates.
 * presenterTypeOf maps the state to the key the fragment uses to pick its presenter. That mapping
 * is used when the fragment is first created and again whenever updateCheckinState swaps it.
 */
package com.lorberix.mea.pegasus.ui.checkin.warning

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.checkin.warning.CheckinCompletionState
import app.checkin.warning.CheckinStateView
import app.checkin.warning.CheckinWarningBaseActivity
import app.checkin.warning.CheckinWarningModel
import app.checkin.warning.CheckinWarningPresenter
import app.navigation5.ActivityNavigationEvent
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

class CheckinWarningActivity : CheckinWarningBaseActivity<CheckinStateView, CheckinWarningPresenter>(), CheckinStateView {

    companion object {

        fun buildLaunchRequest(model: CheckinWarningModel): ActivityNavigationEvent {
            val data = Bundle()
            data.putParcelable("keyCheckinWarningModel", model)
            return ActivityNavigationEvent(CheckinWarningActivity::class.java, data)
        }
    }

    // Read from the launching intent's extras
    val model: CheckinWarningModel by ReadOnlyProperty<FragmentActivity, CheckinWarningModel> { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("keyCheckinWarningModel") as CheckinWarningModel
    }

    override fun createPresenter(): CheckinWarningPresenter {
        return CheckinWarningPresenter()
    }

    override fun createFragment(): CheckinWarningFragment {
        return CheckinWarningFragment.newInstance(presenterTypeOf(model.checkinCompletionState), model)
    }

    /**
     * The when is used as an expression, so it must cover every state; a new enum value will not
     * compile here until it is given a type string.
     */
    fun presenterTypeOf(state: CheckinCompletionState): String {
        return when (state) {
            CheckinCompletionState.SEAT_NOT_AVAILABLE -> "CHECKIN_WARNING_TYPE_SEAT"
            CheckinCompletionState.CHECKIN_NOT_COMPLETED -> "CHECKIN_WARNING_TYPE_FAILURE"
        }
    }

    override fun shouldInterceptBack(): Boolean {
        // The base class gets the first say; only when it does not intercept does the presenter's
        // showBackDialog decide whether back is consumed.
        return if (super.shouldInterceptBack()) true else presenter.showBackDialog()
    }

    override fun updateCheckinState(state: CheckinCompletionState) {
        val type = presenterTypeOf(state)
        // The state is written into the model before the new fragment is built, so the model
        // handed to newInstance already carries the updated state.
        model.checkinCompletionState = state
        // Replaced in place, without a back stack entry.
        supportFragmentManager.beginTransaction()
            .replace(getFrameLayoutId(), CheckinWarningFragment.newInstance(type, model)).commit()
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.general_warning_title)
    }
}
