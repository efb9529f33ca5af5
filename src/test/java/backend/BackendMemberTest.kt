package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.dto.ContactInfo
import api.dto.LoginRequest2
import api.dto.PhoneNumber
import api.dto.RegisterRequest2
import api.dto.SetMemberPasswordRequest
import api.dto.ValidateMemberCodeRequest
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The membership job's calls: sign up, confirm the code sent to the phone, set a password, sign in, read the profile. */
@RunWith(RobolectricTestRunner::class)
class BackendMemberTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val phone = PhoneNumber("90", "532", "7654321")

    @After
    fun stop() = Backend.stop()

    @Test
    fun aConfirmedMemberSignsInAndReadsTheProfile() {
        val registration = appApi(context, MembershipRegistrationApi::class.java)
        val memberId = registration.register(
            RegisterRequest2("Grace", "Hopper", phone, "grace@example.org", null, null, null, null, null, null)
        ).execute().body()!!.memberId!!
        val contact = ContactInfo(null, phone)
        assertEquals(400, registration.validateMemberCode(ValidateMemberCodeRequest("000000x", contact)).execute().code())
        registration.validateMemberCode(ValidateMemberCodeRequest(Backend.lastCode("905327654321")!!, contact)).execute()
        registration.setMemberPassword(SetMemberPasswordRequest(memberId, "secret1", null)).execute()

        val members = appApi(context, MemberApi::class.java)
        assertEquals(401, members.login(LoginRequest2(phone, "wrong!!", null)).execute().code())
        val token = members.login(LoginRequest2(phone, "secret1", null)).execute().body()!!.ffToken
        val profile = appApi(context, MemberApi::class.java, token).getMemberProfile().execute().body()!!
        assertEquals("Grace Hopper", "${profile.member!!.name} ${profile.member!!.surname}")
    }
}
