package app.cards2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardNumberValidatorTest {

    @Test
    fun theSchemeIsFoundFromTheLeadingDigits() {
        assertEquals(VisaCard, CardNumberValidator.detectCardProvider("4111 11"))
        assertEquals(MastercardCard, CardNumberValidator.detectCardProvider("5555"))
        assertEquals(MastercardCard, CardNumberValidator.detectCardProvider("2221"))
        assertEquals(AmexCard, CardNumberValidator.detectCardProvider("37"))
        assertEquals(DinersCard, CardNumberValidator.detectCardProvider("305"))
        assertEquals(DiscoverCard, CardNumberValidator.detectCardProvider("9792"))
        assertEquals(DiscoverCardProvider, CardNumberValidator.detectCardProvider("6011"))
        assertEquals(JcbCard, CardNumberValidator.detectCardProvider("3530"))
        assertEquals(UnionPayCard, CardNumberValidator.detectCardProvider("6212"))
        assertEquals(UatpCard, CardNumberValidator.detectCardProvider("1100"))
        assertEquals(MaestroCard, CardNumberValidator.detectCardProvider("5018"))
    }

    @Test
    fun inputWithoutDigitsHasNoScheme() {
        assertEquals(NoneCardProvider, CardNumberValidator.detectCardProvider(""))
        assertEquals(NoneCardProvider, CardNumberValidator.detectCardProvider("--"))
        assertFalse(NoneCardProvider.isValid("4111"))
    }

    @Test
    fun mastercardTakesOnlyTheTwoSeriesAndFiftyOneToFiftyFive() {
        assertTrue(MastercardCard.isValid("2221000000000009"))
        assertTrue(MastercardCard.isValid("2720990000000000"))
        assertFalse(MastercardCard.isValid("2220990000000000"))
        assertFalse(MastercardCard.isValid("2721000000000000"))
        assertFalse(MastercardCard.isValid("22"))
        assertFalse(MastercardCard.isValid("56"))
    }

    @Test
    fun jcbNeedsFourDigitsInItsRange() {
        assertTrue(JcbCard.isValid("3528"))
        assertTrue(JcbCard.isValid("3589123412341234"))
        assertFalse(JcbCard.isValid("3527"))
        assertFalse(JcbCard.isValid("35"))
    }

    @Test
    fun aNumberTypedPastItsLengthKeepsItsSchemeButSeparatorsAreNotDigits() {
        assertEquals(AmexCard, CardNumberValidator.detectCardProvider("3782822463100051"))
        assertFalse(VisaCard.isValid("4111 1111"))
    }

    @Test
    fun theLengthCheckIsInclusive() {
        assertTrue(CardNumberValidator.isLengthInRange("12345678901234", 14, 16))
        assertTrue(CardNumberValidator.isLengthInRange("1234567890123456", 14, 16))
        assertFalse(CardNumberValidator.isLengthInRange("12345678901234567", 14, 16))
    }
}
