/*
 * Returns a per-install identifier. A random UUID is generated once and stored under a fixed key,
 * so every later call returns that same value.
 */
package app.crypto

import app.di5.SecureStore
import java.util.UUID

class InstallIdProvider(
    private val storage: SecureStore,
) {
    fun getInstallId(): String {
        val existing = storage.getStringValue(ColorBox.COLORBOX_BLACK, INSTALL_ID_KEY)
        if (existing != null) {
            return existing
        }

        val generated = UUID.randomUUID().toString()
        storage.storeDigest(ColorBox.COLORBOX_BLACK, INSTALL_ID_KEY, generated)
        return generated
    }

    companion object {
        private const val INSTALL_ID_KEY = "5230360F-22E4-46B8-AA27-DB912BB29E9F"
    }
}
