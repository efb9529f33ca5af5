/*
 * Serializes TranslatableString to and from JSON, creating a fresh Gson instance on each call.
 */
package app.barcode

import com.google.gson.Gson

class TranslatableStringJsonConverter {
    fun toJson(value: TranslatableString?): String? {
        return Gson().toJson(value)
    }

    fun fromJson(value: String?): TranslatableString? {
        return Gson().fromJson(value, TranslatableString::class.java)
    }
}
