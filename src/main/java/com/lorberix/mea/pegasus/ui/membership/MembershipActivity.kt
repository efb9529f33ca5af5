/*
 * Hosts the login, semi-forced login and sign-up screens in one container. The intent extras that
 * createIntent writes decide which fragment comes first, and each reader uses the same key as
 * createIntent. createFragment picks that fragment and sets the container padding for it. The
 * MembershipScreen methods later replace the fragment in the same container, reset the padding and
 * scroll to the top. When KEY_POP_UNTIL_HOMEPAGE is set, going back leads to the home page, and
 * when keyActAsModal is set, the screen slides in from and out to the bottom.
 */
package com.lorberix.mea.pegasus.ui.membership

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.analytics.events.EventActionSource
import app.analytics.events.EventSourceTracker
import app.flow2.bindActivityView
import app.gate.FlowModel
import app.login.di.LoginModel
import app.membership2.MembershipActivityConfig
import app.membership2.MembershipActivityPresenter
import app.membership2.MembershipBaseActivity
import app.membership2.MembershipScreen
import app.model3.PhoneNumber
import app.navigation5.ActivityNavigationEvent
import app.navigation5.MvpFragmentNavigationEvent
import animation.getParcelableExtraCompat
import animation.transact
import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.login.LoginFragment
import com.lorberix.mea.pegasus.ui.membership.semiforcedlogin.SemiForcedLoginFragment
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment
import com.renbefen.pegasus.R
import signup.SignUpUIModel

class MembershipActivity : MembershipBaseActivity<MembershipScreen, MembershipActivityPresenter>(), MembershipScreen {

    private val scrollView: ScrollView by bindActivityView(R.id.activity_membership_scroll_view)
    val fragmentContainer: FrameLayout by bindActivityView(R.id.activity_membership_fragment_container)
    /**
     * Assigned only in createFragment, which is why openSignUpScreen checks that it is initialized
     * before using it.
     */
    private lateinit var initialFragment: MvpFragment<*, *>
    
    /**
     * These lazy values read the launching intent on first access and keep that value for the rest
     * of the activity's life.
     */
    val popUntilHomepage: Boolean by lazy { readPopUntilHomepage() }
    val signUpUiModel: SignUpUIModel? by lazy { readSignUpUiModel() }
    private val loginModel: LoginModel? by lazy { readLoginModel() }
    val actionSource: EventActionSource? by lazy { readActionSource() }

    override fun getLayoutResId(): Int = R.layout.activity_membership

    /**
     * Reads with an explicit class through the compat helper, while the two other parcelable
     * readers call the deprecated untyped overload.
     */
    private fun readActionSource(): EventActionSource? =
        intent.getParcelableExtraCompat("KEY_EVENT_ACTION_SOURCE", EventActionSource::class.java)


    @Suppress("DEPRECATION")
    private fun readLoginModel(): LoginModel? =
        intent.getParcelableExtra("KEY_LOGIN_MODEL")


    private fun readPopUntilHomepage(): Boolean =
        intent.getBooleanExtra("KEY_POP_UNTIL_HOMEPAGE", false)

    @Suppress("DEPRECATION")
    private fun readSignUpUiModel(): SignUpUIModel? =
        intent.getParcelableExtra("KEY_SIGN_UP_UI_MODEL")


    override fun createPresenter() = MembershipActivityPresenter()

    /**
     * The checks run in order: the home-page redirect comes first, then the presenter may consume
     * back, and otherwise the base class decides. Returning true means back has been handled.
     */
    override fun shouldInterceptBack(): Boolean {
        if (popUntilHomepage) {
            onNavigationEvent(HomePageActivity.createIntent())

            return true
        }

        if (presenter.onBackPressed()) {
            return true
        }

        return super.shouldInterceptBack()
    }

    override fun getFrameLayoutId(): Int = R.id.activity_membership_fragment_container

    override fun dismiss() {
        // Reports RESULT_OK with an empty intent, so the caller learns of success but receives no
        // data.
        finishWithResult(RESULT_OK, Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only modal launches get the slide-up enter animation.
        if (isScreenFinishing()) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_empty)
        }
    }

    override fun finish() {
        super.finish()
        // Runs right after super.finish, so the transition applies to this close. Only modal
        // launches slide out to the bottom.
        if (isScreenFinishing()) {
            overridePendingTransition(R.anim.anim_empty, R.anim.slide_out_to_bottom)
        }
    }

    override fun createFragment(): Fragment {
        // Defaults to true, so an intent without this extra opens login.
        val isInitialFlowLogin = intent.getBooleanExtra("keyInitialFlowLogin", true)
        initialFragment = if (isInitialFlowLogin) {
            setContainerPadding(resources.getDimension(R.dimen.space_medium).toInt())
            // When no model was passed, a fresh one keeps the navigated screen as its source.
            LoginFragment.newInstance(
                loginModel ?: LoginModel(
                    isEmbedded = false,
                    source = intent.getStringExtra("KEY_LOGIN_NAVIGATED_SCREEN")
                )
            )
        } else {
            // Reached only when the login flow is off. The semi-forced flag takes precedence over
            // sign-up.
            if (intent.getBooleanExtra("KEY_SEMI_FORCED_LOGIN", false)) {
                applyModalStyle()
                val navigatedScreen = intent.getStringExtra("KEY_LOGIN_NAVIGATED_SCREEN")
                // The loyalty chip flag is false only for the MOBILE_BARCODE screen. A null
                // navigatedScreen still yields true, because null != "MOBILE_BARCODE".
                SemiForcedLoginFragment.newInstance(
                    FlowModel(
                        navigatedScreen = navigatedScreen,
                        screenNameForLoyaltyChip = navigatedScreen != "MOBILE_BARCODE"
                    )
                )
            } else {
                // The action source is tracked here only when starting on sign-up, and again on
                // every showPhoneNumberScreen call.
                actionSource?.let {
                    EventSourceTracker.trackEventSource(it)
                }
                setContainerPadding(0)
                SignUpFragment.newInstance(signUpUiModel)
            }
        }

        return initialFragment
    }

    /**
     * Repeats the home-page redirect from shouldInterceptBack on this back path, and returns
     * without calling super when the flag is set.
     */
    override fun onBackPressed() {
        if (popUntilHomepage) {
            onNavigationEvent(HomePageActivity.createIntent())
            return
        } else
            super.onBackPressed()
    }

    /**
     * True only for modal launches, and both the enter and exit animations depend on it.
     */
    override fun isScreenFinishing(): Boolean {
        return intent.getBooleanExtra("keyActAsModal", false)
    }

    fun setContainerPadding(padding: Int) {
        // The same value goes on all four sides: login screens use space_medium and the other
        // screens use 0.
        fragmentContainer.setPadding(padding, padding, padding, padding)
    }

    override fun finishScreen() {
        // Only hides the progress indicator; the activity stays open.
        hideProgress()
    }

    override fun openSignUpScreen() {
        // Requires createFragment to have run first. An initial sign-up fragment is navigated to
        // again, keeping what was typed; after any other start a new sign-up fragment is.
        if (!::initialFragment.isInitialized) {
            throw IllegalStateException("Initial fragment is not initialized")
        }
        onNavigationEvent(MvpFragmentNavigationEvent(initialFragment as? SignUpFragment ?: SignUpFragment.newInstance(signUpUiModel)))
    }

    override fun showPhoneNumberScreen(phoneNumber: PhoneNumber?) {
        actionSource?.let {
            EventSourceTracker.trackEventSource(it)
        }
        setContainerPadding(0)
        // Scrolls back to the top so the new fragment is shown from its start.
        scrollView.smoothScrollTo(0, 0)
        supportFragmentManager.transact {
            setReorderingAllowed(true)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // Replaces the current fragment with a new sign-up fragment. A null phone number gives
            // a null model rather than an empty SignUpUIModel.
            replace(
                getFrameLayoutId(),
                SignUpFragment.newInstance(
                    phoneNumber?.let {
                        SignUpUIModel(
                            phoneNumber = phoneNumber
                        )
                    }
                ),
                SignUpFragment.TAG
            )
        }.commit()
    }

    fun applyModalStyle() {
        with(window) {
            // The status bar color set on the next line takes effect only while this flag is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@MembershipActivity, R.color.c_ffffff)
            setContainerPadding(0)
        }
    }

    override fun showOtpScreen() {
        // Only removes the padding, and no fragment is placed from here.
        setContainerPadding(0)
    }

    override fun openLoginScreen() {
        setContainerPadding(resources.getDimension(R.dimen.space_medium).toInt())
        scrollView.smoothScrollTo(0, 0)
        // Always builds a default LoginModel, so a model passed in the intent is not reused on
        // this path.
        supportFragmentManager.transact {
            setReorderingAllowed(true)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            replace(
                getFrameLayoutId(),
                LoginFragment.newInstance(
                    LoginModel()
                ),
                LoginFragment.tag
            )
        }.commit()
    }

    companion object launcher {
        /**
         * isRegistered chooses the login flow over the other flows, and each config field is
         * stored under the key its reader above looks up. Null parcelables are stored as null, and
         * the readers then return null.
         */
        fun createIntent(
            isRegistered: Boolean,
            config: MembershipActivityConfig
        ): ActivityNavigationEvent {
            val extras = Bundle().apply {
                putBoolean("keyInitialFlowLogin", isRegistered)
                putBoolean("KEY_SEMI_FORCED_LOGIN", config.semiForcedLogin)
                putBoolean("keyActAsModal", config.actAsModal)
                putParcelable("KEY_SIGN_UP_UI_MODEL", config.signUpUIModel)
                putString("KEY_LOGIN_NAVIGATED_SCREEN", config.navigatedScreen)
                putBoolean("KEY_POP_UNTIL_HOMEPAGE", config.popUntilHomePage)
                putParcelable("KEY_LOGIN_MODEL", config.loginModel)
                putParcelable("KEY_EVENT_ACTION_SOURCE", config.eventActionSource)
            }
            return ActivityNavigationEvent(MembershipActivity::class.java, extras)
        }
    }
}
