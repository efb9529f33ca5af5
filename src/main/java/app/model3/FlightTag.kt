/*
 * Pairs a translatable name with a tag type and parcels them as the name followed by the enum
 * constant's name; fromApi drops API tags that have no type.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.FlightTagApi
import com.lorberix.mea.pegasus.api.model.FlightTagType

data class FlightTag(
    val name: TranslatableString,
    val tagType: FlightTagType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        name.writeToParcel(parcel, flags)
        parcel.writeString(tagType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSFlightTag(name=$name, tagType=$tagType)"
    }

    /**
     * Reads in writeToParcel's order; valueOf throws when the string matches no FlightTagType
     * constant, and !! throws when the string read is null.
     */
    constructor(parcel: Parcel) : this(
        name = TranslatableString.CREATOR.createFromParcel(parcel),
        tagType = FlightTagType.valueOf(parcel.readString()!!)
    )

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightTag> {
            override fun createFromParcel(parcel: Parcel): FlightTag {
                return FlightTag(parcel)
            }

            override fun newArray(size: Int): Array<FlightTag?> {
                return arrayOfNulls(size)
            }
        }

        // Returns null instead of a tag when the API tag has no type; the name is wrapped whatever
        // its content.
        fun fromApi(flightTag: FlightTagApi): FlightTag? {
            val tagType = flightTag.tagType
            return if (tagType != null) {
                FlightTag(
                    name = TranslatableString(flightTag.name),
                    tagType = tagType
                )
            } else {
                null
            }
        }
    }
}
