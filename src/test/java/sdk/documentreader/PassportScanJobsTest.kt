package sdk.documentreader

import checkin.tap
import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import checkin.awaitThat
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity
import com.ralnevio.documentreader.api.DocumentReader
import com.renbefen.pegasus.R
import membership.Member
import membership.loadingShown
import membership.openNext
import membership.openProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The document reader as the passport forms start it (AddPassportActivity, the check-in passport
 * form and the card form go through DocumentReaderHelper2): the reader is initialised with the
 * licence the app bundles (res/raw/regula), the recognition core checks it, and a licence it
 * refuses ends in the form's error message, never in the scanner.
 */
@RunWith(RobolectricTestRunner::class)
class PassportScanJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        backend.Backend.stop()
    }

    @Test
    fun aScanOnTheAddPassportScreenEndsInTheLicenceError() {
        // A member adds a passport from the profile details.
        Member.signIn(app)
        openProfile(app).requireView().findViewById<View>(R.id.list_item_profile_profile_layout_detail).tap()
        openNext(app).findViewById<View>(R.id.profile_details_layout_add_passport)!!.tap()
        val screen = openNext(app) as AddPassportActivity
        assertTrue(screen.supportFragmentManager.fragments.any { it is PassportInfoFragment && it.view != null })
        // The member check ends: its loading closes and the form shows.
        assertTrue(awaitThat { !loadingShown(screen) && screen.findViewById<View>(R.id.activity_add_passport_container_view)!!.isShown })

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.findViewById<View>(R.id.activity_add_passport_imageview_scan)!!.tap()
        assertTrue(awaitThat { screen.supportFragmentManager.fragments.any { it is GeneralDialogFragment } })
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<GeneralDialogFragment>().single()
        assertEquals("License is absent or corrupted", dialog.requireView().findViewById<TextView>(R.id.fragment_dialog_general_text_view_message).text.toString())
        assertFalse(DocumentReader.Instance().isReady)
    }
}
