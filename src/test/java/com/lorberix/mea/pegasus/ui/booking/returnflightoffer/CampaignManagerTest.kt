package com.lorberix.mea.pegasus.ui.booking.returnflightoffer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextProvider
import app.model3.PgsCampaign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The return-flight offer keeps the campaign chosen on the offer screen for the booking that
 * follows; only an offer campaign counts as selected.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignManagerTest {

    @Before
    fun setUp() {
        AppContextProvider.init(ApplicationProvider.getApplicationContext<Application>())
        CampaignManager.clear()
    }

    @Test
    fun theChosenOfferCampaignIsKeptForTheBooking() {
        CampaignManager.setSelectedCampaign(campaign(offer = true))

        assertTrue(CampaignManager.hasSelectedCampaign())
        assertEquals("RET10", CampaignManager.getSelectedCampaign()?.campaignCode)
        assertEquals("1234", CampaignManager.getSelectedCampaign()?.campaignPinNumber)
    }

    @Test
    fun aCampaignThatIsNoOfferIsNotCountedAsSelected() {
        CampaignManager.setSelectedCampaign(campaign(offer = false))

        assertFalse(CampaignManager.hasSelectedCampaign())
    }

    @Test
    fun clearForgetsTheCampaign() {
        CampaignManager.setSelectedCampaign(campaign(offer = true))

        CampaignManager.clear()

        assertNull(CampaignManager.getSelectedCampaign())
        assertFalse(CampaignManager.hasSelectedCampaign())
    }

    private fun campaign(offer: Boolean) = PgsCampaign(
        campaignName = null,
        campaignPinNumber = "1234",
        campaignCode = "RET10",
        campaignStartDate = null,
        campaignEndDate = null,
        offerCampaign = offer
    )
}
