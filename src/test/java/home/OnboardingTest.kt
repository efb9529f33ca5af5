package home

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import api.dto.LoginRequest2
import app.flow2.LoginRequestFactory
import app.flow2.OnboardingManager
import app.flow2.RememberMePrefs
import app.flow2.VersionPrefs
import app.network3.RetrofitProvider
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.semiforcedlogin.SemiForcedLoginFragment
import com.lorberix.mea.pegasus.ui.onboarding.FeatureOnboardingActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import checkin.tap
import checkin.type
import membership.Member
import start.goOnBehindTheRootCheck

/** What a returning user sees at the start: the feature onboarding of a new version, or the offer to log in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun settle(): Intent? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The launcher intent; the rooted host's splash stops at its error, and the start goes on behind that check as where it passes. */
    private fun start(): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        return settle() ?: run {
            splash.goOnBehindTheRootCheck()
            settle()
        }
    }

    @Test
    fun anUpdatedAppsStartShowsTheFeatureOnboardingAndItsCloseGoesHome() {
        // The manifest names no version: the host installs this build as 2.18.0, over 2.17.0, whose start stored its version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.18.0"
        VersionPrefs.version = "2.17.0"
        val next = start()
        assertEquals(FeatureOnboardingActivity::class.java.name, next?.component?.className)

        val onboarding = Robolectric.buildActivity(FeatureOnboardingActivity::class.java, next).setup().get()
        assertTrue((onboarding.findViewById<ViewPager>(R.id.activity_feature_onboarding_view_pager)!!.adapter?.count ?: 0) > 0)
        onboarding.findViewById<View>(R.id.activity_feature_onboarding_image_view_close)!!.tap()
        assertEquals(HomePageActivity::class.java.name, settle()?.component?.className)
    }

    @Test
    fun aReturningGuestsStartOffersTheLoginAndTheGuestGoesOnHome() {
        // The onboarding was seen and closed on an earlier start.
        OnboardingManager(app).run { disableNewUserOnboarding(); disableFlexibleSearchOnboarding() }
        val next = start()
        assertEquals(MembershipActivity::class.java.name, next?.component?.className)

        val login = Robolectric.buildActivity(MembershipActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.fragmentSemiForcedLoginButtonGuestContinue)!!.tap()
        assertEquals(HomePageActivity::class.java.name, settle()?.component?.className)
    }

    @Test
    fun aReturningMemberWhoTicksRememberMeAtTheOfferedLoginHasThePhoneNumberRemembered() {
        OnboardingManager(app).run { disableNewUserOnboarding(); disableFlexibleSearchOnboarding() }
        val account = Member.signIn(app).also { Member.signOut() } // a member the stand-in holds, signed out
        val login = Robolectric.buildActivity(MembershipActivity::class.java, start()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val phone = login.findViewById<PGSPhoneNumberViewV2>(R.id.fragmentSemiForcedPhoneNumber)!!
        phone.editTextAreaCode.type(account.phone.areaCode)
        phone.editTextPhoneNumber.type(account.phone.phoneNumber)
        // The password field takes the text as LoginTest's form does.
        login.findViewById<PGSInputView>(R.id.fragmentSemiForcedLoginInputPassword)!!.setText(account.password)
        login.findViewById<View>(R.id.fragmentSemiForcedLoginCheckboxRemember)!!.tap()
        // The login's step just behind the password's encryption (as Member.signIn goes on).
        login.supportFragmentManager.fragments.filterIsInstance<SemiForcedLoginFragment>().single().presenter.executeRequest(
            RetrofitProvider.getApi(MemberApi::class).login(
                LoginRequest2(account.phone.toModel(), account.password, LoginRequestFactory.createRequest(LoginOption.PEGASUS))
            ),
            "requestTagLogin"
        )
        assertEquals(HomePageActivity::class.java.name, settle()?.component?.className)
        assertEquals(account.phone.localNumber, RememberMePrefs.savedPhoneNumber?.localNumber)
    }
}
