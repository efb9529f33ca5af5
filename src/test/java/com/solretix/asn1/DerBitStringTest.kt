package com.solretix.asn1

import com.nimbusds.jose.jwk.KeyOperation
import com.nimbusds.jose.jwk.KeyUse
import org.bouncycastle.asn1.DERBitString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DerBitStringTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun encodesABitStringAsDer() {
        val encoded = DerBitString(bytes(0xA5, 0xF0), 4).getInstance("DER")

        assertArrayEquals(bytes(0x03, 0x03, 0x04, 0xA5, 0xF0), encoded)
        assertArrayEquals(DERBitString(bytes(0xA5, 0xF0), 4).encoded, encoded)
        assertEquals(encoded.size, DerBitString(bytes(0xA5, 0xF0), 4).getInstance(true))
    }

    @Test
    fun clearsTheUnusedBitsOfTheLastByte() {
        // DER wants the unused bits zero; set ones are cleared on output, not refused.
        assertArrayEquals(bytes(0x03, 0x03, 0x04, 0xA5, 0xF0), DerBitString(bytes(0xA5, 0xFF), 4).getInstance("DER"))
    }

    @Test
    fun wrapsAnotherElementsEncodingWithNoUnusedBits() {
        val inner = DerBitString(bytes(0x01), 0)
        assertArrayEquals(bytes(0x03, 0x05, 0x00, 0x03, 0x02, 0x00, 0x01), DerBitString(inner).getInstance("DER"))
    }

    @Test
    fun keyUsePermitsOnlyItsOwnOperations() {
        assertTrue(KeyUsagePolicy.isUsageAllowed(KeyUse.SIGNATURE, setOf(KeyOperation.SIGN, KeyOperation.VERIFY)))
        assertFalse(KeyUsagePolicy.isUsageAllowed(KeyUse.SIGNATURE, setOf(KeyOperation.ENCRYPT)))
        assertTrue(KeyUsagePolicy.isUsageAllowed(KeyUse.ENCRYPTION, setOf(KeyOperation.WRAP_KEY)))
        // Without a use or without operations there is nothing to contradict.
        assertTrue(KeyUsagePolicy.isUsageAllowed(null, setOf(KeyOperation.ENCRYPT)))
    }
}
