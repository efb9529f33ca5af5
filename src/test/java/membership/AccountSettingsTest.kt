package membership

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.dto.CreateMemberContactRequest
import api.dto.MemberContact
import app.dashboard.model.ProfileMenuItemType
import app.session.SessionManager2
import backend.Backend
import backend.appApi
import checkin.tap
import checkin.type
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.membership.settings.SettingsActivity
import com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.SavedAccountsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import deeplink.DeepLinkHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/** Account settings: the dashboard's settings row opens them; a consent switch and the saved accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    private fun openSettings(): SettingsFragment {
        openProfile(app).onItemClicked(ProfileMenuItemType.SETTINGS)
        return openNext(app).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun theEmailSwitchUpdatesTheMembersConsent() {
        val member = Member.signIn(app)
        val settings = openSettings()
        settings.emailSwitch.tap()
        idle()
        assertEquals(true, Backend.server.state.members[member.id]!!.consents["LOYALTY_CAMPAIGNS_EMAIL"])
        assertEquals(true, SessionManager2.memberProfile!!.memberConsent!!.loyaltyCampaignsEmail)
    }

    @Test
    fun theSavedAccountsListTheMembersSavedPassengers() {
        Member.signIn(app)
        appApi(app, MemberApi::class.java, SessionManager2.getToken()).createMemberContact(CreateMemberContactRequest(
            MemberContact(null, null, "Charles", "Babbage", Gender.M, LocalDateTime.of(1991, 12, 26, 0, 0), null, null, null, null, null, null, null)
        )).execute()
        openSettings().savedCard.tap()
        idle()
        val accounts = openNext(app)
        assertTrue(accounts is SavedAccountsActivity)
        assertTrue(checkin.awaitThat { !loadingShown(accounts) })
        // the saved passenger as the member's profile from the stand-in holds it
        val shown = texts(accounts.window.decorView)
        assertTrue(shown.toString(), shown.contains("Charles Babbage"))
    }

    @Test
    fun aMemberAddsASavedAccount() {
        Member.signIn(app)
        openSettings().savedCard.tap()
        idle()
        openNext(app).findViewById<View>(R.id.layout_saved_accounts_empty_button_add).tap()
        idle()
        val detail = openNext(app)
        detail.findViewById<PGSInputView>(R.id.fragment_saved_account_detail_input_view_name).editText.setText("Wernher")
        detail.findViewById<PGSInputView>(R.id.fragment_saved_account_detail_input_view_surname).editText.setText("Braun")
        detail.findViewById<View>(R.id.fragment_saved_account_detail_radio_button_male).tap()
        detail.findViewById<View>(R.id.fragment_saved_account_detail_button_action).tap()
        idle()
        // the phone, left empty, is optional: the stand-in keeps the account, and the success dialog's button reloads the accounts
        dialogs(detail).single().requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary).tap()
        idle()
        assertTrue(SessionManager2.memberProfile!!.memberContactList!!.any { it.name == "Wernher" && it.surname == "Braun" })
        assertTrue(detail.isFinishing)
        // The result names the list's request, which the list's result handling goes by.
        assertEquals(65471, shadowOf(detail).resultIntent.getIntExtra("KEY_REQUEST_CODE", 0))
    }

    @Test
    fun aNewSavedAccountsFormShowsItsHesCodeFieldUnderItsTitle() {
        Member.signIn(app)
        openSettings().savedCard.tap()
        idle()
        openNext(app).findViewById<View>(R.id.layout_saved_accounts_empty_button_add).tap()
        idle()
        val hes = openNext(app).findViewById<PGSHesCodeView>(R.id.fragment_saved_account_detail_hesCodeView)
        assertTrue(hes.hesAreaTitle.isShown)
        assertTrue(hes.hesCodeInputArea.isShown)
    }

    @Test
    fun theSavedAccountsPhoneCountryCodeOpensTheCountryList() {
        Member.signIn(app)
        openSettings().savedCard.tap()
        idle()
        openNext(app).findViewById<View>(R.id.layout_saved_accounts_empty_button_add).tap()
        idle()
        val detail = openNext(app)
        detail.findViewById<View>(R.id.fragment_saved_account_detail_phone_number_view)
            .findViewById<View>(R.id.layout_phone_number_view_frame_layout_area_code_click_consumer).tap()
        idle()
        assertEquals(SearchActivity::class.java.name, nextScreen(app))
        assertTrue(!detail.isFinishing)
    }

    @Test
    fun theSavedAccountsPhoneClearButtonShowsAgainWhenTheNumberIsFocusedOnceMore() {
        Member.signIn(app)
        openSettings().savedCard.tap()
        idle()
        openNext(app).findViewById<View>(R.id.layout_saved_accounts_empty_button_add).tap()
        idle()
        val detail = openNext(app)
        val name = detail.findViewById<PGSInputView>(R.id.fragment_saved_account_detail_input_view_name).editText
        val phone = detail.findViewById<PGSPhoneNumberView>(R.id.fragment_saved_account_detail_phone_number_view)
        phone.editTextAreaCode.type("532")
        name.type("Ada")
        phone.editTextPhoneNumber.type("1234567")
        name.requestFocus()
        phone.editTextAreaCode.requestFocus()
        // both phone fields left once: the form has checked the number
        name.requestFocus()
        idle()
        phone.editTextPhoneNumber.requestFocus()
        idle()
        assertTrue(phone.imageViewClearText.isShown)
    }

    @Test
    fun savedCardsGoOnWithTheMembersTokenUpToMasterpasssHiddenAddress() {
        Member.signIn(app)
        val settings = openSettings()
        settings.cardsCard.tap()
        idle()
        assertTrue(dialogs(settings.requireActivity()).flatMap { texts(it.requireView()) }.contains("No service address"))
    }

    @Test
    fun theCommunicationPreferencesLinkOpensTheSettings() {
        Member.signIn(app)
        val event = DeepLinkHandler.handleDeeplink(Uri.parse("https://www.example.org/communication-preferences"))!!
        Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup()
        assertEquals(SettingsActivity::class.java.name, nextScreen(app))
    }

    private fun dialogs(activity: androidx.fragment.app.FragmentActivity) =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<GeneralDialogFragment>()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
