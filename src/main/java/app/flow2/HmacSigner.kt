/*
 * Returns the Base64 HMAC-SHA256 of a message's UTF-8 bytes under a UTF-8 secret, without line
 * breaks.
 */
package app.flow2

import android.util.Base64

object HmacSigner {
    fun sign(message: String, secret: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(message.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
