package app.document

import api.dto.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDate

/**
 * The rules the check-in passport scan rests on: which document type a scanned document becomes,
 * how its dates and country codes are read.
 */
class DocumentDataMapperTest {

    private val types = listOf(
        DocumentType("Passport", "passport"),
        DocumentType("Special Passport", "SpecialPassport"),
        DocumentType("Service Passport", "ServicePassport"),
        DocumentType("Diplomatic Passport", "Diplomaticpassport"),
        DocumentType("Turkish Identity Card", "nationalidcard"),
        DocumentType("National ID Card", "nationalid"),
    )

    private fun typeOf(nationality: String?, documentClass: String?, number: String = "U1234567") =
        DocumentDataMapper.findDocumentType(nationality, documentClass, number, types)?.value

    @Test
    fun aTurkishPassportTakesItsSubtypeFromTheNumberPrefix() {
        assertEquals("SpecialPassport", typeOf("TUR", "P", "S0012345"))
        assertEquals("ServicePassport", typeOf("TUR", "P", "Z0012345"))
        assertEquals("passport", typeOf("TUR", "P", "U0012345"))
        assertEquals("Diplomaticpassport", typeOf("TUR", "PD"))
    }

    @Test
    fun identityCardsResolveForEveryNationalityButOtherPassportsDoNot() {
        assertEquals("nationalidcard", typeOf("TUR", "I"))
        assertEquals("nationalidcard", typeOf("DEU", "I"))
        assertEquals("nationalid", typeOf("GBR", "ID"))
        assertNull(typeOf("DEU", "P"))
        assertNull(typeOf(null, null))
        // A type the offered list lacks gives no match.
        assertNull(DocumentDataMapper.findDocumentType("TUR", "PO", "U1", types))
    }

    @Test
    fun datesAreReadInEitherReaderFormatAndAnythingElseIsNoDate() {
        assertEquals(LocalDate.of(1990, 3, 12), DocumentDataMapper.parseDate("12/03/1990"))
        assertEquals(LocalDate.of(2031, 11, 5), DocumentDataMapper.parseDate("05.11.2031"))
        assertNull(DocumentDataMapper.parseDate("1990-03-12"))
    }

    @Test
    fun theShortGermanCountryCodeIsWidened() {
        assertEquals("DEU", DocumentDataMapper.normalizeCountryCode("D"))
        assertEquals("TUR", DocumentDataMapper.normalizeCountryCode("TUR"))
        assertNull(DocumentDataMapper.normalizeCountryCode(null))
    }
}
