package zenvalor

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkin.share.ShareInfoView
import backend.Backend
import checkin.awaitStart
import checkin.awaitThat
import checkin.intent
import checkin.open
import checkin.openPassengerSelection
import checkin.checkInFrom
import checkin.tap
import app.localization.LocalizedStrings
import androidx.compose.ui.semantics.getOrNull
import checkin.ticketedReservation
import com.lorberix.mea.pegasus.ui.checkin.share.ShareInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.share.success.ValroNixSuccessBottomSheetDialog
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesActivity
import com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesFragment
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.model3.PassengerBarcode
import com.lorberix.mea.pegasus.api.model.SendBarcodeResult

/**
 * The boarding passes kept on the device: a signed-in member's passes, shown after check-in, are
 * stored in the encrypted database, listed on the stored boarding passes screen and shown from
 * there; the list shown after check-in shares them by e-mail and by text.
 */
@RunWith(RobolectricTestRunner::class)
class StoredBoardingPassesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        membership.Member.signOut()
        Backend.stop()
    }

    /** A member checks in and opens the boarding passes from the success screen; the list's fragment. */
    private fun boardingPassesAfterCheckin(pnr: String): ZenvaLorListFragment {
        membership.Member.signIn(app)
        val success = checkInFrom(app, openPassengerSelection(app, pnr))
        success.findViewById<View>(R.id.activity_checkin_success_layout_display)!!.tap()
        val passes = open<PgsContentModalActivity>(awaitStart(app, PgsContentModalActivity::class.java.name)!!)
        return passes.supportFragmentManager.fragments.filterIsInstance<ZenvaLorListFragment>().single()
    }

    @Test
    fun aMembersBoardingPassIsStoredAndShownFromTheStoredList() {
        val pnr = ticketedReservation(app)
        boardingPassesAfterCheckin(pnr)
        // The check-in tab's stored boarding passes card opens them; the screen lists the flight (the list
        // saves it in the background: the screen reads the store again until it is there); a tap shows its passes.
        val home = open<HomePageActivity>(HomePageActivity.createIntent().intent(app))
        home.findViewById<View>(R.id.navigationCheckInTab)!!.tap()
        home.findViewById<View>(R.id.fragment_search_pnr_card_view_stored_barcodes)!!.tap()
        val stored = open<StoredBarcodesActivity>(awaitStart(app, StoredBarcodesActivity::class.java.name)!!)
        val screen = stored.supportFragmentManager.fragments.filterIsInstance<StoredBarcodesFragment>().single()
        val list = stored.findViewById<RecyclerView>(R.id.fragment_stored_barcodes_recycler_view)!!
        assertTrue(awaitThat { list.adapter?.itemCount == 1 || false.also { screen.observeBarcodes() } })
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val shown = awaitStart(app, PgsContentModalActivity::class.java.name)!!
        val model = shown.getParcelableExtra<ZenvaLorListUiModel>("KEY_UI_MODEL")!!
        assertEquals(listOf(pnr), model.uiModelList.map { it.pnrNo })
        assertTrue(model.fromOfflineMode)
    }

    @Test
    fun theBoardingPassListSharesThePassesByEmailAndByTextToATypedNumber() {
        val pnr = ticketedReservation(app)
        val passes = boardingPassesAfterCheckin(pnr)
        // The toolbar's share icon opens the share options' sheet; its e-mail option opens the share screen.
        checkin.toolbarIcons(passes.requireActivity()).first().tap()
        val email = LocalizedStrings.getString(R.string.checkin_boardingPass_share_email_button)
        assertTrue(awaitThat { checkin.composeNodes(passes.requireActivity()).any { email in it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } } })
        checkin.composeNodes(passes.requireActivity()).first { email in it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } }.tap()
        val share = open<ShareInfoActivity>(awaitStart(app, ShareInfoActivity::class.java.name)!!)
        val form = share.containerLayout.getChildAt(0) as ShareInfoView
        form.inputViewEmail.setText("ada@example.org")
        // Another number typed over the contact's: the text's link goes to that number.
        form.phoneNumberView.findViewById<android.widget.EditText>(R.id.v2_layout_phone_number_view_edit_text_area_code)!!.setText("532")
        form.phoneNumberView.findViewById<android.widget.EditText>(R.id.v2_layout_phone_number_view_edit_text_phone_number)!!.setText("7654321")
        share.sendButton.tap()
        assertTrue(awaitThat { share.supportFragmentManager.findFragmentByTag("TAG_DIALOG_SUCCESS") is ValroNixSuccessBottomSheetDialog })
        // the sheet's row reads the passenger's name on one line beside the message (not a letter a line)
        val name = checkin.composeNodes(share, sheetsOnly = true).first { "Ada" in it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(name.size.toString(), name.size.width > name.size.height)
        assertTrue(Backend.server.state.bookingByNo(pnr, "Lovelace")!!.history.any { "sent to ada@example.org by SMS" in it })
        assertEquals(Backend.lastCode("ada@example.org"), Backend.lastCode("5327654321"))
    }

    @Test
    fun theShareScreenIsRecreatedWhileItsSentSheetIsOpen() {
        val share = Robolectric.buildActivity(ShareInfoActivity::class.java, Intent(app, ShareInfoActivity::class.java)).setup()
        share.get().showPassengerBarcodes(listOf(PassengerBarcode("1", SendBarcodeResult.SENT, SendBarcodeResult.SENT)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(share.get().supportFragmentManager.findFragmentByTag("TAG_DIALOG_SUCCESS") is ValroNixSuccessBottomSheetDialog)

        // A turn of the device: the framework makes the sheet anew, with no passengers or actions of its own, and closes it.
        share.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(share.get().supportFragmentManager.findFragmentByTag("TAG_DIALOG_SUCCESS"))
    }
}
