/*
 * Runs a multi-step flow whose current step is a CalneZoState held by the view model, seeded from
 * the state in the parcelable model passed in the intent extras. Each state the activity observes
 * scrolls the view to the top, replaces the container with that step's fragment (transfer form,
 * OTP or completion) using a fade, adds a back-stack entry and updates the toolbar title. Back
 * presses go through handleBackNavigation, which restores the state's previousState when there is
 * one and calls navigateBack otherwise. createIntent stores the model under the same key the model
 * delegate reads.
 */
package com.lorberix.mea.pegasus.ui.membership.calnezo

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import animation.transact
import com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionFragment
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.CalneZoFormFragment
import com.renbefen.pegasus.R
import app.ui.binding.CalneZoBinding
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.calnezo.BaseCalneZoActivity
import app.calnezo.CalneZoUIModel
import app.calnezo.CalneZoViewModel
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class CalneZoActivity :
    BaseCalneZoActivity<BackNavigationWarningHost, CalneZoViewModel, CalneZoBinding>() {

    // Reads the model passed in the intent extras
    private val model: CalneZoUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as CalneZoUIModel
    }

    /**
     * The model delegate reads the intent, so this seeding needs the extra to be present; a
     * missing extra fails the cast in the delegate.
     */
    override fun createPresenter(): CalneZoViewModel {
        return CalneZoViewModel().apply {
            setState(model.state)
        }
    }

    /**
     * No fixed fragment is given here; fragments are added by showState as states are observed.
     */
    override fun createFragment(): Nothing? {
        return null
    }

    override fun createBinding(): CalneZoBinding {
        return CalneZoBinding.inflate(layoutInflater)
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        observeState()
    }

    private fun observeState() {
        // A null state value fails at the non-null assertion before the title is updated.
        presenter.state.observe(this) { state ->
            showState(state!!)
            showTitle(state)
        }
    }

    private fun showTitle(state: CalneZoState) {
        toolbar.setTitle2(state.screenTitle.orEmpty())
    }

    override fun getFrameLayoutId() = R.id.activity_point_transfer_fragment_container

    override fun isBackHandledByFragment(): Boolean {
        return handleBackNavigation() || super.isBackHandledByFragment()
    }

    private fun showState(state: CalneZoState) {
        // The scroll view is shared by every step, so it is reset so that each new step starts at
        // the top.
        binding.scrollView.scrollTo(0, 0)
        supportFragmentManager.transact {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            replace(getFrameLayoutId(), state.createStateFragment())
            // The back-stack entry is named with the same tag as the step's fragment, so entries
            // for the same step share a name.
            addToBackStack(state.getTag())
        }.commit()
    }

    /**
     * The when has no else branch, so a new state kind needs a branch here and one in getTag.
     */
    private fun CalneZoState.createStateFragment(): Fragment {
        return when (this) {
            is CalneZoState.TransferFormPageInitial -> {
                CalneZoFormFragment.newInstance(model = uiModel)
            }
            is CalneZoState.OtpPageInitial -> {
                OtpFragment.newInstance(model = uiModel)
            }
            is CalneZoState.FlowCompletionPageInitial -> {
                FlowCompletionFragment.newInstance(model = uiModel)
            }
        }
    }

    private fun CalneZoState.getTag(): String {
        return when (this) {
            is CalneZoState.TransferFormPageInitial -> CalneZoFormFragment.TAG
            is CalneZoState.OtpPageInitial -> OtpFragment.TAG
            is CalneZoState.FlowCompletionPageInitial -> FlowCompletionFragment.getTag()
        }
    }

    /**
     * Returns true whenever a state is present, for example on the OTP step with the form as its
     * previousState, back sets the form state and the observer swaps the form back in. It returns
     * false only when there is no state value, leaving the decision to the superclass.
     */
    private fun handleBackNavigation(): Boolean {
        return presenter.state.value?.let { state ->
            if (state.previousState != null) {
                presenter.setState(state.previousState!!)
            } else {
                navigateBack()
            }
            true
        } ?: false
    }

    /**
     * The superclass is asked only when handleBackNavigation returned false.
     */
    override fun shouldInterceptBack(): Boolean {
        return handleBackNavigation() || super.shouldInterceptBack()
    }

    companion object Navigator {

        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun createIntent(model: CalneZoUIModel) =
            ActivityNavigationEvent(
                CalneZoActivity::class.java,
                Bundle().also {
                    it.putParcelable(KEY_UI_MODEL, model)
                }
            )
    }
}
