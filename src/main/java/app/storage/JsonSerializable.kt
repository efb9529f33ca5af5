/*
 * Gives implementers a default toJson that creates a new JsonConverter on every call and
 * serializes with its date-aware Gson.
 */
package app.storage

interface JsonSerializable {
    fun toJson(): String =
            JsonConverter().toJson2(this)
}
