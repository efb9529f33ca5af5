package home

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizationHelper
import app.settings.currency.CurrencyBottomSheetDialog
import checkin.awaitStart
import checkin.awaitThat
import checkin.tap
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The more menu's settings: choosing a currency from the backend's list, and a language, which restarts at the splash. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Home, the more tab, its first row (settings): the settings list. */
    private fun openSettings(): Pair<HomePageActivity, RecyclerView> {
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.navigationMoreOptionsTab)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        tapRow(home.findViewById(R.id.fragmentHomePageMoreOptionsRecyclerView)!!, 0)
        return home to home.findViewById(R.id.fragment_more_options_settings_recyclerview)!!
    }

    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingACurrencyShowsItInTheSettings() {
        val (_, settings) = openSettings()
        fun shownCurrency() = laidOut(settings).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.listItemMoreOptionsSubTitle)!!.text.toString()
        tapRow(settings, 1)
        val currencies = { (ShadowDialog.getLatestDialog() as? CurrencyBottomSheetDialog)?.takeIf { it.isShowing }
            ?.findViewById<RecyclerView>(R.id.layout_bottom_sheet_recycler_view_currencies) }
        assertTrue(awaitThat { (currencies()?.adapter?.itemCount ?: 0) > 0 })
        val listed = laidOut(currencies()!!).let { list -> (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView } }
        // The app stores the list in the background, where a chosen currency the list lacks gives way to its first.
        assertTrue(awaitThat { listed.any { it.text.toString() == shownCurrency() } })
        val shown = shownCurrency()
        val other = listed.first { !it.isSelected && it.text.toString() != shown }
        val code = other.text.toString()
        other.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(code, CurrencyHelper.selectedCurrency)
        assertEquals(code, shownCurrency())
    }

    @Test
    fun choosingTheOtherLanguageRestartsAtTheSplash() {
        openSettings().second.let { tapRow(it, 0) }
        val sheet = ShadowDialog.getLatestDialog()!!
        val (tag, option) = if (LocalizationHelper.getCurrentLanguageTag() == "tr") "en" to R.id.layout_bottom_sheet_language_selection_english
            else "tr" to R.id.layout_bottom_sheet_language_selection_turkish
        sheet.findViewById<View>(option)!!.tap()
        assertEquals(SplashActivity::class.java.name, awaitStart(app, SplashActivity::class.java.name)?.component?.className)
        assertEquals(tag, LocalizationHelper.getCurrentLanguageTag())
    }
}
