package membership

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.dto.UpdateMemberPasswordRequest
import app.dashboard.model.ProfileMenuItemType
import app.network3.RetrofitProvider
import backend.Backend
import checkin.tap
import checkin.type
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment
import com.lorberix.mea.pegasus.ui.membership.settings.changepassword.ChangePasswordFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Changing the password: the settings' row opens the form once the member check answers; the new password
 * is checked against the rules as it is typed, and save goes on just behind the hidden key (both passwords
 * are encrypted with the native MainSecrets' public key, which the host can't load), as Member.signIn does.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun aMemberChangesThePassword() {
        val member = Member.signIn(app)
        openProfile(app).onItemClicked(ProfileMenuItemType.SETTINGS)
        openNext(app).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().passwordCard.tap()
        val screen = openNext(app)
        screen.findViewById<PGSInputView>(R.id.fragmentChangePasswordInputPasswordOld).editText.type(member.password)
        val newPassword = screen.findViewById<PGSInputView>(R.id.fragmentChangePasswordInputPasswordNew).editText
        newPassword.type("lamarr1942")
        idle()
        val save = screen.findViewById<View>(R.id.fragmentChangePasswordButtonSave)
        assertEquals("false", screen.findViewById<View>(R.id.layoutPasswordRuleContainerTextviewRuleTwo).contentDescription)
        assertFalse(save.isEnabled)
        newPassword.type("Lamarr1942")
        assertTrue(checkin.awaitThat { save.isEnabled })
        // The save's step just behind the passwords' encryption.
        screen.supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().single().presenter.executeRequest(
            RetrofitProvider.getApi(MemberApi::class).updateMemberPassword(UpdateMemberPasswordRequest(member.password, "Lamarr1942", "1102", null, null)),
            "TAG_REQUEST_UPDATE_PASSWORD"
        )
        idle()
        assertEquals("Lamarr1942", Backend.server.state.members[member.id]!!.password)
        assertTrue(fragmentsOn(screen).any { it is GeneralDialogFragment })
    }
}
