// Stands in for the Dynatrace agent's HexGenerator (no registry serves the agent).
package com.dynatrace.agent.util

import java.security.SecureRandom

object HexGenerator {
    private val random = SecureRandom()

    /** A random id of byteCount bytes, as lowercase hex. */
    fun generateRandomHex(byteCount: Int): String {
        val bytes = ByteArray(byteCount)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
