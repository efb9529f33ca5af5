package app.crypto

/** A [KeyValueStore] with typed accessors over its text values. */
abstract class PreferenceStore : KeyValueStore {

    operator fun set(key: String, value: String?) = put(key, value)

    operator fun set(key: String, value: Long) = put(key, value.toString())

    fun getString(key: String): String? = get(key)

    fun putString(key: String, value: String?) = put(key, value)

    /** Null when nothing is stored; a stored value other than "true" or "false" reads as null too. */
    fun getBoolean(key: String): Boolean? = get(key)?.toBooleanStrictOrNull()

    fun putBoolean(key: String, value: Boolean) = put(key, value.toString())

    fun getInt(key: String): Int? = get(key)?.toIntOrNull()

    fun putInt(key: String, value: Int) = put(key, value.toString())

    fun getLong(key: String): Long? = get(key)?.toLongOrNull()
}
