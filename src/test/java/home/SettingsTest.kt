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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The more menu's settings: choosing a currency from the backend's list, and a language, which restarts at the splash. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** Home, the more tab, its first row (settings): the settings list. */
    private fun openSettings(): Pair<HomePageActivity, RecyclerView> {
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        home.findViewById<BottomNavigationView>(R.id.activityHomeBottomNavigationBar)!!.selectedItemId = R.id.navigationMoreOptionsTab
        idle()
        clickRow(home.findViewById(R.id.fragmentHomePageMoreOptionsRecyclerView)!!, 0)
        return home to home.findViewById(R.id.fragment_more_options_settings_recyclerview)!!
    }

    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun choosingACurrencyShowsItInTheSettings() {
        val (_, settings) = openSettings()
        clickRow(settings, 1)
        var dialog: CurrencyBottomSheetDialog? = null
        repeat(300) {
            dialog = dialog ?: (ShadowDialog.getLatestDialog() as? CurrencyBottomSheetDialog)?.takeIf {
                (it.findViewById<RecyclerView>(R.id.layout_bottom_sheet_recycler_view_currencies)?.adapter?.itemCount ?: 0) > 0
            }
            if (dialog == null) { Thread.sleep(100); idle() }
        }
        val currencies = laidOut(dialog!!.findViewById(R.id.layout_bottom_sheet_recycler_view_currencies)!!)
        val other = (0 until currencies.adapter!!.itemCount).map { currencies.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
            .first { !it.isSelected }
        val code = other.text.toString()
        other.performClick()
        idle()
        assertEquals(code, CurrencyHelper.selectedCurrency)
        val row = laidOut(settings).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(code, row.findViewById<TextView>(R.id.listItemMoreOptionsSubTitle)!!.text.toString())
    }

    @Test
    fun choosingTheOtherLanguageRestartsAtTheSplash() {
        openSettings().second.let { clickRow(it, 0) }
        val sheet = ShadowDialog.getLatestDialog()!!
        val (tag, option) = if (LocalizationHelper.getCurrentLanguageTag() == "tr") "en" to R.id.layout_bottom_sheet_language_selection_english
            else "tr" to R.id.layout_bottom_sheet_language_selection_turkish
        sheet.findViewById<View>(option)!!.performClick()
        idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(tag, LocalizationHelper.getCurrentLanguageTag())
    }
}
