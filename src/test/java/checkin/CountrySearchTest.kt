package checkin

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.CheckinPassengerInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search list picker, as the check-in document form's nationality field opens it with the stand-in's countries. */
@RunWith(RobolectricTestRunner::class)
class CountrySearchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun typingFiltersTheCountriesAndThePickedOneFillsTheNationality() {
        openPassengerSelection(app, ticketedReservationAbroad(app)).buttonContinue.tap()
        val info = open<CheckinPassengerInfoActivity>(awaitStart(app, CheckinPassengerInfoActivity::class.java.name)!!)
        val form = info.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerInfoFormFragment>().single()
        val passport = form.childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
        passport.selectableViewNationality.frameLayoutClickConsumer.tap()
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(awaitThat { shadowOf(info).nextStartedActivityForResult?.also { picker = it } != null })
        assertEquals(SearchActivity::class.java.name, picker!!.intent.component?.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, picker!!.intent).setup().get()
        val all = search.recyclerView.adapter!!.itemCount
        search.inputView.editText.setText("Turk")
        shadowOf(Looper.getMainLooper()).idle()
        val rows = search.recyclerView.adapter!!.itemCount
        assertTrue("$rows of $all", rows in 1 until all)
        search.recyclerView.measure(0, 0); search.recyclerView.layout(0, 0, 1000, 2000)
        search.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertTrue(search.isFinishing)

        shadowOf(info).receiveResult(picker!!.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(passport.selectableViewNationality.editText.text.toString().startsWith("Turk"))
    }
}
