/*
 * Holds a translation key with its format arguments and turns it into display text through a
 * translator function kept in the companion. That function is shared by every instance, and a
 * later setTranslator call replaces it. Until one is set, label returns an empty string. The type
 * also converts back to the API form and round-trips through a Parcel as the key followed by the
 * string list.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.TranslatableString as ApiTranslatableString
import app.date.Labeled

data class TranslatableString(val key: String? = "null",
                              val values: List<String> = emptyList()) : Parcelable, Labeled {

    /**
     * A null API object yields an empty key and no values, so isEmpty returns true for the result.
     */
    constructor(translatableString: ApiTranslatableString?)
            : this(key = translatableString?.key ?: "",
            values = translatableString?.values ?: emptyList())

    fun isEmpty(): Boolean = key.isNullOrEmpty()

    override val label: String get() = translator?.invoke(this) ?: ""

    fun toApiTranslatableString(): ApiTranslatableString {
        return ApiTranslatableString(key.orEmpty(), values)
    }

    override fun toString(): String {
        return "PGSTranslatableString(key=$key, values=$values)"
    }

    // region Parcelable

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList() as ArrayList<String>
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranslatableString> {
        override fun createFromParcel(parcel: Parcel): TranslatableString {
            return TranslatableString(parcel)
        }

        override fun newArray(size: Int): Array<TranslatableString?> {
            return arrayOfNulls(size)
        }

        private var translator: ((TranslatableString) -> String)? = null

        fun setTranslator(function: (TranslatableString) -> String) {
            translator = function
        }
    }

    // endregion
}
