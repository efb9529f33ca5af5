/*
 * Pairs a theme code with a translatable name, built from an api.dto.FeeResponseItem and passed
 * between Android components as a Parcelable. The name is optional in the parcel, so a presence
 * flag comes before it.
 */
package app.giftcard3

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString

data class GiftTheme(
    val code: String?,
    val name: TranslatableString?
) : Parcelable {
    /**
     * A theme built from the DTO always gets a newly constructed TranslatableString, so only
     * instances created directly can hold a null name.
     */
    constructor(
        giftTheme: api.dto.FeeResponseItem
    ) : this(
        code = giftTheme.code,
        name = TranslatableString(giftTheme.name)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSGiftTheme(code=$code, name=$name)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // A leading 0/1 flag marks whether a name follows
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftTheme> {
        override fun createFromParcel(parcel: Parcel): GiftTheme {
            return GiftTheme(
                parcel.readString(),
                run {
                    val hasValue = parcel.readInt()
                    // A 0 flag gives null and reads nothing more, and any other value reads a
                    // TranslatableString.
                    if (hasValue == 0) null else TranslatableString.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<GiftTheme?> {
            return arrayOfNulls(size)
        }
    }
}
