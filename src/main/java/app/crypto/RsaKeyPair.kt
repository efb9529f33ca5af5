package app.crypto

import java.security.PrivateKey
import java.security.PublicKey

/**
 * RSA key pair wrapper
 */
internal data class RsaKeyPair(
    val publicKey: PublicKey,
    val privateKey: PrivateKey
)
