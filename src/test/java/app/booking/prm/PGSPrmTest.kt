package app.booking.prm

import android.os.Parcel
import api.dto.WheelChairRequest
import com.lorberix.mea.pegasus.api.model.WheelChairSsrCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A passenger's wheelchair (PRM) request: the form's model sent as the API request, and kept
 * across screens as a Parcelable.
 */
@RunWith(RobolectricTestRunner::class)
class PGSPrmTest {

    @Test
    fun requestCarriesPassengerSegmentsAndCode() {
        val prm = PGSPrm("P1", arrayListOf("S1", "S2"), WheelChairSsrCode.WCHC, "Ada", "Lovelace")

        assertEquals(WheelChairRequest("P1", listOf("S1", "S2"), WheelChairSsrCode.WCHC), prm.toModel())
    }

    @Test
    fun missingSegmentsAndCodeBecomeEmptyListAndWchr() {
        val request = PGSPrm("P1", null, null).toModel()

        assertEquals(emptyList<String>(), request.segmentIdList)
        assertEquals(WheelChairSsrCode.WCHR, request.ssrCode)
    }

    @Test
    fun parcelRoundTripKeepsEveryField() {
        listOf(
            PGSPrm("P1", arrayListOf("S1"), WheelChairSsrCode.WCHS, "Ada", "Lovelace"),
            PGSPrm("P2", arrayListOf(), null, null, null)
        ).forEach { prm ->
            val parcel = Parcel.obtain()
            prm.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)

            assertEquals(prm, PGSPrm.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
