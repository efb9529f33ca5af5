package com.solretix.asn1

import org.bouncycastle.asn1.DERIA5String
import org.bouncycastle.asn1.misc.VerisignCzagExtension
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CzagExtensionTest {

    @Test
    fun encodesTheCzagValueAsAnIa5StringLikeBouncyCastle() {
        val extension = CzagExtension(StringPrimitive("abc"))

        assertArrayEquals(VerisignCzagExtension(DERIA5String("abc")).encoded, extension.getInstance("DER"))
        assertEquals("VerisignCzagExtension: abc", extension.toString())
    }
}
