package app.crypto

import javax.crypto.SecretKey

/** Data encrypted with a new AES-GCM key: the IV, the key and the ciphertext. */
class EncryptedAesData(val iv: ByteArray, val key: SecretKey, val ciphertext: ByteArray)
