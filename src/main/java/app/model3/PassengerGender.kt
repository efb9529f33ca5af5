/*
 * Wraps a gender code string that Gson maps under the JSON key "b", parcels it as a single string,
 * and maps it back to the Gender enum.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
data class PassengerGender(
    @SerializedName("b")
    var value: String
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString()
    )

    /**
     * Stores the enum's value string as is; toGender recognises it only if it is one of the six
     * letters it lists.
     */
    constructor(gender: Gender) : this(
        value = gender.value
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    /**
     * Matches exact, case-sensitive letters; any other value, such as "m" or "X", gives null
     * rather than a Gender.
     */
    fun toGender() = when (value) {
        "M" -> Gender.M
        "F" -> Gender.F
        "C" -> Gender.C
        "G" -> Gender.G
        "I" -> Gender.I
        "U" -> Gender.U
        else -> null
    }

    override fun toString(): String {
        return "PGSGender(value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerGender> = object : Parcelable.Creator<PassengerGender> {
            override fun createFromParcel(source: Parcel): PassengerGender {
                return PassengerGender(source)
            }

            override fun newArray(size: Int): Array<PassengerGender?> {
                return arrayOfNulls(size)
            }
        }
    }
}
