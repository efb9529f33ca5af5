package app.flow2

import app.model3.Fare
import app.model3.FareAmount
import app.model3.TranslatableString
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FareBreakdownHelperTest {

    private fun money(amount: String) = FareAmount("TRY", BigDecimal(amount))

    private fun fare(code: String, amount: String, vararg details: Fare) =
        Fare(TranslatableString(code), code, money(amount), details.toList())

    private val journey = listOf(
        fare("SERVICE_FEE", "15"),
        fare("FARE", "300", fare("BASE_FARE", "200"), fare("TAX", "60"), fare("FUEL_SURCHARGE", "40")),
    )

    @Test
    fun aChosenPackageRaisesTheFareAndItsBaseFareWhichMovesToTheEnd() {
        val bundled = FareBreakdownHelper.createBundledFare(journey, money("50"))!!

        assertEquals(BigDecimal("350"), bundled.amount.amount)
        assertEquals(listOf("TAX", "FUEL_SURCHARGE", "BASE_FARE"), bundled.subDetailList.map { it.code })
        assertEquals(BigDecimal("250"), bundled.subDetailList.last().amount.amount)
        // The journey's own fare is left as it was.
        assertEquals(BigDecimal("300"), journey[1].amount.amount)
        assertEquals(BigDecimal("200"), journey[1].subDetailList[0].amount.amount)
    }

    @Test
    fun taxAndFuelSurchargeAreReadFromTheFareAndAreMissingWithoutOne() {
        assertEquals(BigDecimal("60"), FareBreakdownHelper.findTax(journey)!!.amount.amount)
        assertEquals(BigDecimal("40"), FareBreakdownHelper.findFuelSurcharge(journey)!!.amount.amount)

        val feesOnly = listOf(fare("SERVICE_FEE", "15"))
        assertNull(FareBreakdownHelper.createBundledFare(feesOnly, money("50")))
        assertNull(FareBreakdownHelper.findTax(feesOnly))
    }

    @Test
    fun theServiceFeeTakesTheQuotedAmountUnlessItIsZero() {
        val list = ArrayList(journey)

        assertEquals(BigDecimal("22"), FareBreakdownHelper.applyServiceFee(list, money("22"))!!.amount.amount)
        assertEquals(BigDecimal("15"), FareBreakdownHelper.applyServiceFee(list, money("0"))!!.amount.amount)
        assertNull(FareBreakdownHelper.applyServiceFee(arrayListOf(fare("FARE", "300")), money("22")))
    }
}
