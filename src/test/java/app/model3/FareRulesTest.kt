package app.model3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class FareRulesTest {

    private fun amount(currency: String, value: String, points: String = "0") =
        FareAmount(currency, BigDecimal(value), null, BigDecimal(points))

    @Test
    fun amountsAddInTheirCurrencyAndOnlyAZeroAmountMayDifferInCurrency() {
        val sum = amount("TRY", "100.50", "10").add2(amount("TRY", "20.25", "5"))
        assertEquals(BigDecimal("120.75"), sum.amount)
        assertEquals(BigDecimal("15"), sum.ffAmount)
        assertEquals("TRY", sum.currencyCode)

        assertEquals(BigDecimal("30.00"), add2(amount("TRY", "0"), amount("EUR", "30.00")).amount)
        assertEquals(BigDecimal("30.00"), add2(null, amount("EUR", "30.00")).amount)
        assertThrows(IllegalArgumentException::class.java) { amount("TRY", "1").add(amount("EUR", "1")) }
        assertEquals(BigDecimal("37.50"), amount("TRY", "12.50").multiply2(3).amount)
    }

    @Test
    fun journeysMergeByFareCodeWithTheSecondJourneysCodesFirst() {
        fun fare(code: String, value: String) = Fare(TranslatableString(code), code, amount("TRY", value))

        val merged = FareMerger.mergeSubDetails(
            listOf(fare("A", "1"), fare("B", "2")),
            listOf(fare("B", "10"), fare("C", "20")),
        )

        assertEquals(listOf("B", "C", "A"), merged.map { it.code })
        assertEquals(BigDecimal("12"), merged[0].amount.amount)
    }
}
