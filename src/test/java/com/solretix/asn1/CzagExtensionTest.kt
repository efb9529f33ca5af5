package com.solretix.asn1

import org.bouncycastle.asn1.DERIA5String
import org.bouncycastle.asn1.misc.VerisignCzagExtension
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CzagExtensionTest {

    @Test
    fun encodesTheCzagValueAsAnIa5StringLikeBouncyCastle() {
        val extension = CzagExtension(DERIA5String("abc"))

        assertArrayEquals(VerisignCzagExtension(DERIA5String("abc")).encoded, extension.getEncoded("DER"))
        assertEquals("VerisignCzagExtension: abc", extension.toString())
    }
}
