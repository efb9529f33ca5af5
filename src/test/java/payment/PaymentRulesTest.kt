package payment

import app.model3.FareAmount
import helper.InputFormat
import helper.setInputFormat
import android.widget.EditText
import model.isCoveredBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paymenthelpers.DeadlineCalculator
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import text.validation.CreditCardExpiryDateRule

/** The rules the payment screen's deadline banner, gift card fare and card holder field rest on. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {

    @Test
    fun deadlineIsCountedInTheReservationsTimeZone() {
        val zone = "Asia/Tokyo"
        val deadline = LocalDateTime.now(ZoneId.of(zone)).plusMinutes(10)

        val seconds = DeadlineCalculator.secondsUntil(deadline, zone)

        // The same wall-clock time read in another zone would be hours away.
        assertTrue("was $seconds", seconds in 590L..600L)
    }

    @Test
    fun deadlineInAnUnknownZoneFallsBackToTheDevicesAndPassedDeadlinesAreNegative() {
        val passed = LocalDateTime.now().minusMinutes(1)

        assertTrue(DeadlineCalculator.secondsUntil(passed, "") < 0L)
        assertTrue(DeadlineCalculator.secondsUntil(passed, "Not/AZone") < 0L)
    }

    @Test
    fun giftCardFareCoversOnlyTheSameCurrencysEqualOrLargerAmount() {
        val due = FareAmount("TRY", BigDecimal("250"))

        assertTrue(null.isCoveredBy(FareAmount("TRY", BigDecimal.ONE)))
        assertTrue(due.isCoveredBy(FareAmount("TRY", BigDecimal("250.00"))))
        assertFalse(due.isCoveredBy(FareAmount("TRY", BigDecimal("249.99"))))
        assertFalse(due.isCoveredBy(FareAmount("EUR", BigDecimal("1000"))))
        assertFalse(due.isCoveredBy(null))
    }

    @Test
    fun aCardExpiryAsTheFieldWritesItIsReadInThisCenturyAndThePastIsRefused() {
        val rule = CreditCardExpiryDateRule("expired")
        val now = YearMonth.now()
        fun field(month: YearMonth) = "%02d/%02d".format(month.monthValue, month.year % 100)

        assertTrue(rule.isValid(field(now)))
        assertTrue(rule.isValid(field(now.plusYears(4))))
        assertFalse(rule.isValid(field(now.minusMonths(1))))
        assertFalse(rule.isValid(""))
    }

    @Test
    fun cardHolderNameKeepsLettersAndSpacesOnly() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.setInputFormat(InputFormat.NAME)

        field.setText("Ada Lövelace 3rd!")

        assertEquals("Ada Lövelace rd", field.text.toString())
    }
}
