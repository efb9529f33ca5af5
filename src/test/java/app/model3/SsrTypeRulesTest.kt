package app.model3

import api.dto.Ssr
import com.lorberix.mea.pegasus.api.model.SsrType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import api.dto.ReservationSsrInfo as ApiReservationSsrInfo
import api.dto.SsrGroup as ApiSsrGroup

class SsrTypeRulesTest {

    @Test
    fun otherServicesSplitByCodeAndMapBackToOth() {
        assertEquals(SsrType2.FLEX, SsrType2.fromSsrType(SsrType.OTH, "FLEX"))
        assertEquals(SsrType2.IFE, SsrType2.fromSsrType(SsrType.OTH, "PDIE"))
        assertEquals(SsrType2.NONE, SsrType2.fromSsrType(SsrType.OTH))
        assertEquals(SsrType2.MEAL, SsrType2.fromSsrType(SsrType.CATERING))
        assertEquals(SsrType2.BAGGAGE, SsrType2.fromSsrType(SsrType.BAG, "XBAG"))
        assertEquals(SsrType.OTH, SsrType2.IFE.toSsrType())
        assertEquals(SsrType.CATERING, SsrType2.MEAL.toSsrType())
    }

    @Test
    fun groupsAreMergedPerResolvedTypeAndTheFlagsDefaultToFalse() {
        val info = ReservationSsrInfo(
            ApiReservationSsrInfo(
                seatRequired = true,
                ssrGroupList = listOf(
                    ApiSsrGroup(SsrType.OTH, listOf(Ssr(ssrCode = "FLEX"), Ssr(ssrCode = "PDIE"))),
                    ApiSsrGroup(SsrType.SEAT, listOf(Ssr(ssrCode = "1A"))),
                    ApiSsrGroup(SsrType.OTH, listOf(Ssr(ssrCode = "FLEX", passengerId = "2"))),
                ),
                ssrOrderList = listOf(SsrType.SEAT, SsrType.OTH),
            )
        )

        assertTrue(info.isSeatRequired)
        assertEquals(false, info.isMealRequired)
        assertEquals(listOf(SsrType2.FLEX, SsrType2.IFE, SsrType2.SEAT), info.ssrGroupList!!.map { it.ssrType })
        assertEquals(listOf(null, "2"), info.ssrGroupList!![0].ssrList.map { it.passengerId })
        assertEquals(listOf(SsrType2.SEAT, SsrType2.NONE), info.ssrOrderList)
        // Back to the API form the merged groups stay merged, and FLEX and IFE are both OTH again.
        assertEquals(listOf(SsrType.OTH, SsrType.OTH, SsrType.SEAT), info.toDto().ssrGroupList!!.map { it.ssrType })
    }
}
