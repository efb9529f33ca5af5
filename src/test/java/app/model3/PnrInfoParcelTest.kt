package app.model3

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PnrInfoParcelTest {

    @Test
    fun pnrInfoPassedInAnIntentComesBackEqual() {
        val pnrInfo = PgsPnrInfo(
            pnrNo = "ABC123", pnrId = "77", status = "TK",
            createdDateTime = LocalDateTime.of(2024, 3, 5, 10, 30), adultCount = 2, childCount = 1,
            allowReissue = true, ffRedemptionMessage = TranslatableString("pnr.redemption", listOf("500")),
            soldierCount = null, refundButtonEnable = false, allowGroupContactInfoUpdate = null,
            apisNationality = "TR", missingSsrPassengerCount = 3, allowSplitPnr = false, ticketNumbersNeeded = true
        )
        val intent = Intent().putExtra("KEY_PNR_INFO", pnrInfo)

        val parcel = Parcel.obtain()
        intent.extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val extras = parcel.readBundle(PgsPnrInfo::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(pnrInfo, extras.getParcelable<PgsPnrInfo>("KEY_PNR_INFO"))
    }
}
