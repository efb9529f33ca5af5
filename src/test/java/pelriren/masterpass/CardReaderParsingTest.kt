package pelriren.masterpass

import app.masterpass5.ByteCodec
import app.masterpass5.CardDataParser
import app.masterpass5.CardNetwork
import app.masterpass5.CipherUtils
import app.masterpass5.FieldTypes
import app.masterpass5.KeyedRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The NFC card reader's reading of a card's answers: TLV fields at any depth, the card number and
 * expiry from the track-2 data, the scheme from the application id.
 */
class CardReaderParsingTest {

    @Test
    fun track2DataInsideANestedRecordGivesTheCardNumberAndExpiry() {
        // 70 (record template) > 57 (track-2 equivalent data), then the status word 90 00.
        val record = ByteCodec.hexToBytes("700E570C5413330089020011D27122019000")
        val card = KeyedRecord()

        assertTrue(CardDataParser.parseCardData(card, record))

        assertEquals("5413330089020011", card.id)
        assertEquals("2027-12", SimpleDateFormat("yyyy-MM", Locale.US).format(card.date))
    }

    @Test
    fun aFieldIsFoundUnderATwoByteTagAndALongLength() {
        val data = ByteCodec.hexToBytes("6F81089F3803" + "9F6602" + "8400")
        assertEquals("9F6602", ByteCodec.bytesToHex(CipherUtils.findValue(data, FieldTypes.PDOL)))
        assertNull(CipherUtils.findValue(data, FieldTypes.AFL))
        assertFalse(CardDataParser.parseCardData(KeyedRecord(), data))
    }

    @Test
    fun thePdolListsEachFieldWithItsLength() {
        val specs = CipherUtils.parseFieldSpecs(ByteCodec.hexToBytes("9F66049F02065F2A02"))
        assertEquals(listOf(4, 6, 2), specs.map { it.length })
        assertEquals(FieldTypes.TRANSACTION_QUALIFIERS, specs[0].type)
        assertEquals(FieldTypes.CURRENCY_CODE, specs[2].type)
    }

    @Test
    fun theSchemeIsKnownByItsApplicationId() {
        assertEquals(CardNetwork.MASTERCARD, CardNetwork.forAid(ByteCodec.hexToBytes("A0000000041010")))
        assertEquals(CardNetwork.VISA, CardNetwork.forAid(ByteCodec.hexToBytes("A000000003101001")))
        assertNull(CardNetwork.forAid(ByteCodec.hexToBytes("A0000001523010")))
    }
}
