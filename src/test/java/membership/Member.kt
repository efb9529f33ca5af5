package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import api.dto.ContactInfo
import api.dto.LoginRequest2
import api.dto.RegisterRequest2
import api.dto.SetMemberPasswordRequest
import api.dto.ValidateMemberCodeRequest
import app.flow2.LoginRequestFactory
import app.membership2.MembershipActivityConfig
import app.model3.Country
import app.model3.PhoneNumber
import app.network3.RetrofitProvider
import app.session.SessionManager2
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
import java.time.Duration

/**
 * A member of the stand-in, signed in through the app's own login step.
 *
 * The member registers through the app's API interfaces, confirms the texted code and sets a
 * password. Signing in then opens the membership screen's login form as the app does and goes on
 * just behind the password's encryption (the public key is the hidden native MainSecrets().a4(),
 * null in the host): the login presenter sends MemberApi.login with the password as the stand-in
 * reads it, under the tag requestLogin uses, and its own response handling stores the token, reads
 * the overall profile and keeps it in SessionManager2, as after a real login.
 */
object Member {
    data class Account(val id: String, val name: String, val surname: String, val phone: PhoneNumber, val email: String, val password: String)

    /** Registers a member on the stand-in (unless it holds her already) and signs the app in as that member; [number] is the phone's 7 digits. */
    @JvmStatic
    fun signIn(
        app: Application = ApplicationProvider.getApplicationContext(),
        name: String = "Ada",
        surname: String = "Lovelace",
        number: String = "1234567",
        password: String = "Secret12",
    ): Account {
        val account = register(app, name, surname, PhoneNumber(Country.DEFAULT, "532", number), password)
        // The login screen covers the screen the user is on (the last one resumed), which pauses and shows again once it has closed.
        val below = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull { !it.isFinishing }
        below?.let { InstrumentationRegistry.getInstrumentation().callActivityOnPause(it) }
        val event = MembershipActivity.createIntent(true, MembershipActivityConfig())
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()
        logIn(activity, account)
        activity.finish()
        shadowOf(app).clearNextStartedActivities()
        below?.let { reflector(ActivityReflector::class.java, it).performResume(true, "signIn") }
        idle()
        return account
    }

    /** Sends [account]'s login from the login form of the membership screen [activity] (opened as the app opens it). */
    @JvmStatic
    fun logIn(activity: MembershipActivity, account: Account) {
        idle()
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().presenter
        login.executeRequest(
            RetrofitProvider.getApi(MemberApi::class).login(
                LoginRequest2(account.phone.toModel(), account.password, LoginRequestFactory.createRequest(LoginOption.PEGASUS))
            ),
            "requestTagLogin"
        )
        // As a user's login screen, it stays until the app's own steps after the login are done: the
        // member's overall profile read and kept (MembershipBasePresenter.handleSuccessResponse), then onLoginSuccess.
        repeat(100) { if (SessionManager2.memberProfile == null) { idle(2); Thread.sleep(100) } }
        check(SessionManager2.isLoggedIn() && SessionManager2.memberProfile != null) { "no member session after login: ${Backend.requests()}" }
    }

    /** Ends the app's member session (singletons outlive a test). */
    @JvmStatic
    fun signOut() = SessionManager2.logout()

    private fun register(app: Application, name: String, surname: String, phone: PhoneNumber, password: String): Account {
        val registration = appApi(app, MembershipRegistrationApi::class.java)
        val email = "${name.lowercase()}.${phone.phoneNumber}@example.org"
        // A member the stand-in already holds (signed out before) signs in again.
        Backend.server.state.members.values.firstOrNull { it.email == email }?.let { return Account(it.id, name, surname, phone, email, password) }
        val id = registration.register(RegisterRequest2(name, surname, phone.toModel(), email, null, null, null, null, null, null))
            .execute().body()!!.memberId!!
        val code = Backend.lastCode(phone.fullNumber)!!
        registration.validateMemberCode(ValidateMemberCodeRequest(code, ContactInfo(null, phone.toModel()))).execute()
        registration.setMemberPassword(SetMemberPasswordRequest(id, password, null)).execute()
        return Account(id, name, surname, phone, email, password)
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }
}
