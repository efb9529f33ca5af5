package app.bundle2

import android.os.Parcel
import api.dto.BundleInfo
import api.dto.BundleOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bundle upgrade offers of the availability summary: read from the answer, then handed to the
 * upgrade screen in its arguments.
 */
@RunWith(RobolectricTestRunner::class)
class PgsBundleOfferTest {

    @Test
    fun missingFieldsOfTheAnswerBecomeEmpty() {
        val offer = PgsBundleOffer(BundleOffer(null, null, null, null, null, null, null))

        assertEquals("", offer.segmentId)
        assertEquals("", offer.pnrLegId)
        assertEquals("", offer.oldBundleFareId)
        assertTrue(offer.bundleInfoList.isEmpty())
        assertNull(offer.connectedFlightBundleOffer)
    }

    @Test
    fun theConnectedFlightsOfferTravelsWithItsFirstLeg() {
        val connected = BundleOffer(
            "SEG2", "LEG2", null, "OLD2",
            listOf(BundleInfo(bundleId = "B2", bundleType = "PLUS", displayPlace = 2)), null, null
        )
        val answer = BundleOffer(
            "SEG1", "LEG1", null, "OLD1",
            listOf(BundleInfo(bundleId = "B1", bundleType = "ESSENTIALS")), connected, null
        )

        val parcel = Parcel.obtain()
        PgsBundleOffer(answer).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = PgsBundleOffer.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("SEG1", read.segmentId)
        assertEquals("B1", read.bundleInfoList.single().bundleId)
        assertEquals(0L, read.bundleInfoList.single().displayPlace)
        val leg2 = read.connectedFlightBundleOffer!!
        assertEquals("SEG2", leg2.segmentId)
        assertEquals("OLD2", leg2.oldBundleFareId)
        assertEquals("PLUS", leg2.bundleInfoList.single().bundleType)
        assertEquals(2L, leg2.bundleInfoList.single().displayPlace)
        assertNull(leg2.connectedFlightBundleOffer)
    }
}
