package home

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.campaign.CampaignRepository
import checkin.tap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.detail.CampaignDetailActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The campaigns tab lists the CMS's campaigns; a campaign opens its detail screen. */
@RunWith(RobolectricTestRunner::class)
class CampaignsTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theCampaignsTabListsTheCmsCampaignsAndOneOpensItsDetail() {
        // The app's start (the splash presenter's finishStartup) drops the campaigns an earlier run fetched.
        CampaignRepository.resetAll()
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<BottomNavigationView>(R.id.activityHomeBottomNavigationBar)!!.selectedItemId = R.id.navigationCampaignsTab
        val list = home.findViewById<RecyclerView>(R.id.activity_campaigns_recycler_view_campaigns)!!
        repeat(300) {
            if ((list.adapter?.itemCount ?: 0) == 0) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        assertEquals(1, list.adapter?.itemCount)

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.list_item_campaign_image_view_campaign)!!.tap()
        var next: Intent? = null
        repeat(200) {
            if (next == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(CampaignDetailActivity::class.java.name, next?.component?.className)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next).setup().get()
        assertTrue(detail.findViewById<TextView>(R.id.activity_campaign_detail_text_view_title)!!.text.isNotBlank())
    }

    @Test
    fun aCampaignTheCmsDoesNotHoldOpensTheCampaignListInstead() {
        CampaignRepository.resetAll()
        // As the campaign details link opens it, with a campaign id the CMS doesn't know.
        val event = CampaignDetailActivity.createForCampaignId("NO-SUCH-CAMPAIGN")
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        var next: Intent? = null
        repeat(200) {
            if (next == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                next = shadowOf(detail).nextStartedActivityForResult?.intent
            }
        }
        assertEquals(CampaignsActivity::class.java.name, next?.component?.className)
        val campaigns = Robolectric.buildActivity(CampaignsActivity::class.java, next).setup().get()
        val list = campaigns.findViewById<RecyclerView>(R.id.activity_campaigns_recycler_view_campaigns)!!
        repeat(300) {
            if ((list.adapter?.itemCount ?: 0) == 0) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        assertEquals(1, list.adapter?.itemCount)
    }
}
