package asn1

import com.solretix.asn1.ChallengeResponse
import com.solretix.asn1.IsoTrailerSigner
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.engines.RSAEngine
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters
import org.bouncycastle.crypto.params.RSAKeyParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.security.SecureRandom

@RunWith(RobolectricTestRunner::class)
class IsoTrailerSignerTest {

    private class Sha256 : SHA256Digest()

    private val keys = RSAKeyPairGenerator().run {
        init(RSAKeyGenerationParameters(BigInteger.valueOf(65537), SecureRandom(), 1024, 80))
        generateKeyPair()
    }
    private val privateKey = (keys.private as RSAKeyParameters).let { RSAKeyParameters(true, it.modulus, it.exponent) }
    private val publicKey = (keys.public as RSAKeyParameters).let { RSAKeyParameters(false, it.modulus, it.exponent) }

    private fun signer() = IsoTrailerSigner(RSAEngine(), Sha256())

    private fun sign(message: ByteArray): ByteArray = signer().run {
        init(true, privateKey)
        update(message, 0, message.size)
        generateSignature()
    }

    private fun verify(message: ByteArray, signature: ByteArray): Boolean = signer().run {
        init(false, publicKey)
        update(message, 0, message.size)
        verifySignature(signature)
    }

    @Test
    fun signatureOfTheMessageVerifiesAndAnyChangeIsRefused() {
        val message = "challenge request".toByteArray()
        val signature = sign(message)

        // The signature is as wide as the modulus.
        assertEquals(128, signature.size)
        assertTrue(verify(message, signature))
        assertFalse(verify("challenge requesT".toByteArray(), signature))
        assertFalse(verify(message, signature.copyOf().also { it[10] = (it[10] + 1).toByte() }))
    }

    @Test
    fun challengeResponseMissingItsIdentifiersIsInvalidAndNamesThem() {
        val response = ChallengeResponse().apply {
            threeDSServerTransID = "server"
            acsCounterAtoS = "001"
            challengeCompletionInd = "N"
            messageVersion = "2.2.0"
        }

        val result = IsoTrailerSigner.validateTransactionFields(response)

        assertFalse(result.isValid)
        assertEquals(listOf("AcsTransID", "SdkTransID"), result.invalidFields)
    }
}
