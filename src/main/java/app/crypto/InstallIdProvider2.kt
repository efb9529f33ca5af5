/*
 * Creates a random UUID install id once and keeps it in the given KeyValueStore; getInstallId only
 * reads it, so it returns null until ensureInstallId has run.
 */
package app.crypto

import java.util.UUID

class InstallIdProvider2(private val blackBox: KeyValueStore) {
    fun ensureInstallId() {
        var id = blackBox.get(KEY_INSTALL_ID)
        if (id == null) {
            id = UUID.randomUUID().toString()
            blackBox.put(KEY_INSTALL_ID, id)
        }
    }

    fun getInstallId(): String? = blackBox.get(KEY_INSTALL_ID)

    companion object {
        private const val KEY_INSTALL_ID = "f7624b8d-ee15-4ad8-bae4-6a552bb773e5"
    }
}
