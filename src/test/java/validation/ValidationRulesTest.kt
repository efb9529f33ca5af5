package validation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextProvider
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationRulesTest {

    @Before
    fun setUp() {
        AppContextProvider.init(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun anIdentityNumberIsCheckedForPresenceThenItsCheckDigitsThenTheTestNumber() {
        val rules = ValidationRules.nationalityRules
        val invalid = R.string.passengerInformation_nationalityValidation_invalidTCKN_errorMessage

        assertEquals(R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage, rules.firstErrorResId(""))
        // Wrong tenth digit, wrong eleventh digit, a leading zero, a letter, one digit short.
        listOf("12345678960", "12345678951", "02345678950", "1234567895A", "1234567895").forEach {
            assertEquals(it, invalid, rules.firstErrorResId(it))
        }
        // The reserved test number has valid check digits and is still refused.
        assertEquals(invalid, rules.firstErrorResId("10000000146"))
        assertNull(rules.firstErrorResId("12345678950"))
        assertTrue(rules.isValid("12345678950"))
    }

    @Test
    fun namesAndReferenceNumbersMustReachTheirLengthFromResources() {
        assertFalse(ValidationRules.pnrRules.isValid("ABC12"))
        assertTrue(ValidationRules.pnrRules.isValid("ABC123"))
        assertFalse(ValidationRules.eTicketRules.isValid("624210000000"))
        assertTrue(ValidationRules.eTicketRules.isValid("6242100000001"))
        assertEquals(
            R.string.passengerInformation_nameValidation_missingChar_errorMessage,
            ValidationRules.passengerNameRules.firstErrorResId("A"),
        )
        assertNull(ValidationRules.passengerNameRules.firstErrorResId("Al"))
    }
}
