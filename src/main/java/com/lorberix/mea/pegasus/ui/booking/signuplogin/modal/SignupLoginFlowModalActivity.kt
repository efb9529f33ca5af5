/*
 * Hosts the signup/login modal flow as one activity whose content is a single fragment chosen by
 * the current SignupLoginState. The launch intent carries a SignupLoginFlowModalUIModel, which
 * seeds the view model's state. Every later state emission swaps the fragment with a fade and
 * refreshes the toolbar title and close action. Close and cancel requests from the view model
 * finish the activity and return the latest state, wrapped in the same parcelable under KEY_MODEL,
 * so the caller reads it back with getModelFromIntent.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.modal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import animation.transact
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.signup.SignupLoginBaseActivity
import app.ui.binding.SignupLoginFlowModalBinding
import com.lorberix.mea.pegasus.ui.booking.signuplogin.prefilledsignup.PrefilledSignupFragment
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class SignupLoginFlowModalActivity :
    SignupLoginBaseActivity<BackNavigationWarningHost, SignupLoginFlowModalViewModel, SignupLoginFlowModalBinding>() {

    companion object {

        /**
         * One key serves both the launch extra and the result extra.
         */
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * Called with no arguments, this launches with an EmptyState model.
         */
        fun newLaunchRequest(
            model: SignupLoginFlowModalUIModel = SignupLoginFlowModalUIModel(),
            requestCode: Int = 65470
        ): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                SignupLoginFlowModalActivity::class.java,
                Bundle().apply {
                    putParcelable(KEY_MODEL, model)
                },
                requestCode
            )
        }

        /**
         * Returns null when the result intent lacks the extra or holds an object of another type.
         */
        fun getModelFromIntent(data: Intent): SignupLoginState? {
            return (data.getParcelableExtra<Parcelable>(KEY_MODEL) as? SignupLoginFlowModalUIModel)?.state
        }
    }

    /**
     * Resolved by ModelExtraReader from the launch intent's extras; see the precondition there.
     */
    private val model: SignupLoginFlowModalUIModel
            by ExtraDelegate(ModelExtraReader(this, KEY_MODEL))

    override fun createBinding(): SignupLoginFlowModalBinding {
        return SignupLoginFlowModalBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SignupLoginFlowModalViewModel {
        return SignupLoginFlowModalViewModel().apply {
            // The first state comes from the launch model, so the first emission the activity
            // observes shows the opening fragment.
            setInitialState(model.state)
        }
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // Starts with the toolbar hidden. The action switcher is shown or hidden later by
        // toolbarVisibleData.
        toolbar.setToolbarVisibleState(false)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each new state first replaces the fragment and then sets up the toolbar for that state.
        presenter.state.observe(this) {
            showFragment(it)
            updateToolbar(it)
        }

        presenter.closeRequestedData.observe(this) {
            // Only a true value acts, so the initial false is ignored. Nothing happens if no state
            // has been set yet.
            if (it) {
                presenter.state.value?.let { state ->
                    finishCanceled(SignupLoginFlowModalUIModel(state))
                }
            }
        }

        presenter.cancelRequestedData.observe(this) {
            if (it) {
                presenter.state.value?.let { state ->
                    finishOk(SignupLoginFlowModalUIModel(state))
                }
            }
        }

        presenter.toolbarVisibleData.observe(this) {
            toolbar.setActionSwitcherVisible(it)
        }
    }

    /**
     * Both finish methods put the model under KEY_MODEL and differ only in the result code set
     * before navigating back.
     */
    fun finishCanceled(model: SignupLoginFlowModalUIModel) {
        val intent = Intent().apply {
            putExtra(KEY_MODEL, model)
        }
        setResult(Activity.RESULT_CANCELED, intent)
        navigateBack()
    }

    fun finishOk(model: SignupLoginFlowModalUIModel) {
        val intent = Intent().apply {
            putExtra(KEY_MODEL, model)
        }
        setResult(Activity.RESULT_OK, intent)
        navigateBack()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_signup_login_flow_modal
    }

    override fun getFrameLayoutId(): Int {
        return R.id.activity_signup_login_fragment_container
    }

    /**
     * Tags mirror createFragment case by case, so the tag passed to replace names the fragment
     * built for the same state.
     */
    private fun getFragmentTag(state: SignupLoginState): String {
        return when (state) {
            is SignupLoginState.EmptyState -> PasswordSavedFragment.getTag()
            is SignupLoginState.PrefilledSignup -> PrefilledSignupFragment.getTag()
            is SignupLoginState.PasswordOtp -> OtpFragment::class.java.simpleName
            is SignupLoginState.PasswordSetLogin -> SetPasswordFragment.TAG
            is SignupLoginState.EditableSignup -> SignUpFragment.TAG
        }
    }

    /**
     * A new fragment instance is built for every emission. The when is exhaustive with no else
     * branch, and only EditableSignup passes a second argument, true.
     */
    private fun createFragment(state: SignupLoginState): Fragment {
        return when (state) {
            is SignupLoginState.EmptyState -> PasswordSavedFragment.newInstance()
            is SignupLoginState.PrefilledSignup -> PrefilledSignupFragment.newInstance(state.data)
            is SignupLoginState.PasswordOtp -> OtpFragment.newInstance(state.data)
            is SignupLoginState.PasswordSetLogin -> SetPasswordFragment.newInstance(state.data)
            is SignupLoginState.EditableSignup -> SignUpFragment.newInstance(state.data, true)
        }
    }

    private fun showFragment(state: SignupLoginState) {
        // Resets the scroll position before the swap so the new step starts at its top.
        binding.scrollView.scrollTo(0, 0)
        val supportFragmentManager = supportFragmentManager
        supportFragmentManager.transact {
            // Lets the manager optimise the replace within the transaction. commit applies the
            // transaction asynchronously, not immediately.
            setReorderingAllowed(true)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // replace removes whatever fragment the container held, so only one step is shown at a
            // time.
            replace(getFrameLayoutId(), createFragment(state), getFragmentTag(state))
        }
                .commit()
    }

    private fun updateToolbar(state: SignupLoginState) {
        // For PasswordOtp the when yields null, so setTitle2 is skipped and the previous title
        // stays. EditableSignup reuses the prefilled title.
        when (state) {
            is SignupLoginState.EmptyState -> {
                LocalizedStrings.getString(R.string.bookingSignUpLogin_passwordSavedModal_native_title)
            }
            is SignupLoginState.PrefilledSignup -> {
                LocalizedStrings.getString(R.string.bookingSignUpLogin_preFilledSignUpModal_native_title)
            }
            is SignupLoginState.PasswordOtp -> null
            is SignupLoginState.PasswordSetLogin -> {
                LocalizedStrings.getString(R.string.bookingSignUpLogin_passwordSetLoginModal_native_title)
            }
            is SignupLoginState.EditableSignup -> {
                LocalizedStrings.getString(R.string.bookingSignUpLogin_preFilledSignUpModal_native_title)
            }
        }
                ?.let {
                    toolbar.setTitle2(it)
                }

        // The close icon is set again on every state change, so it routes to onCloseButtonClick on
        // every step.
        toolbar.setImageAction(R.drawable.ic_cancel_dark, presenter::onCloseButtonClick)
    }

    private class ModelExtraReader(
        private val owner: FragmentActivity,
        private val key: String) :
        (FragmentActivity, KProperty<*>) -> SignupLoginFlowModalUIModel {

        /**
         * Reads from owner's intent; thisRef is not used.
         */
        override fun invoke(thisRef: FragmentActivity, property: KProperty<*>): SignupLoginFlowModalUIModel {
            // The launch intent must carry the model under key. With no extras or no entry, the
            // null meets a cast to a non-null type and throws.
            return owner.intent.extras?.getParcelable<Parcelable>(key) as SignupLoginFlowModalUIModel
        }
    }
}
