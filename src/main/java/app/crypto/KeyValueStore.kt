/*
 * String map contract: store, read or remove a nullable value by key.
 */
package app.crypto

interface KeyValueStore {
    fun put(key: String, value: String?)
    operator fun get(key: String): String?
    fun remove(key: String)
}
