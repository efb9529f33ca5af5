package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import app.membership2.MembershipActivityConfig
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signup.SignUpUIModel
import java.time.Duration

/** Registering: the sign-up form, typed in and sent as a user does, to the stand-in, which texts a one-time code. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    private fun openSignUp(model: SignUpUIModel): SignUpFragment {
        val event = MembershipActivity.createIntent(false, MembershipActivityConfig(signUpUIModel = model))
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().single()
    }

    /** Types into the field as a user does, and leaves it. */
    private fun TextView.typeIn(text: String) {
        requestFocus()
        setText(text)
        clearFocus()
    }

    /** The filled form, drawn as a phone draws it: each field shows what was typed. */
    private fun fill(form: SignUpFragment, number: String): View {
        val view = form.requireView()
        // Untouched, the form shows no error.
        assertEquals("", view.findViewById<TextView>(R.id.layout_phone_number_text_view_error)!!.text.toString())
        view.findViewById<PGSInputView>(R.id.fragment_signup_inputview_name)!!.editText.typeIn("Alan")
        view.findViewById<PGSInputView>(R.id.fragment_signup_inputview_surname)!!.editText.typeIn("Turing")
        val phone = view.findViewById<PGSPhoneNumberView>(R.id.fragment_signup_phonenumberview_phone_number)!!
        phone.editTextAreaCode.typeIn("533")
        phone.editTextPhoneNumber.typeIn(number)
        view.findViewById<PGSInputView>(R.id.fragment_signup_inputview_email)!!.editText.typeIn("alan@example.org")
        view.findViewById<View>(R.id.fragmentSignupContactPreferencesCheckboxEmail)!!.tap()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 1080, view.measuredHeight)
        listOf(R.id.fragment_signup_inputview_name, R.id.fragment_signup_inputview_surname, R.id.fragment_signup_inputview_email).forEach {
            val field = view.findViewById<PGSInputView>(it)!!.editText
            assertTrue(field.text.toString(), field.width > field.paint.measureText(field.text.toString()))
        }
        return view
    }

    private fun send(view: View) {
        view.allViews.filterIsInstance<PGSButton>().first { it.isShown }.tap()
        idle()
    }

    @Test
    fun aNewMemberSignsUpAndIsSentACode() {
        val view = fill(openSignUp(SignUpUIModel()), "4445566")
        view.findViewById<View>(R.id.fragment_signup_checkbox_terms_and_conditions)!!.tap()
        send(view)
        assertTrue(Backend.requests().toString(), Backend.requests().any { it.startsWith("POST") && it.endsWith("/registration") })
        assertNotNull(Backend.lastCode("905334445566"))
    }

    @Test
    fun withoutAcceptingTheTermsNothingIsSent() {
        send(fill(openSignUp(SignUpUIModel()), "4445577"))
        assertFalse(Backend.requests().toString(), Backend.requests().any { it.endsWith("/registration") })
        assertNull(Backend.lastCode("905334445577"))
    }
}
