/*
 * Holds one passenger's name, surname, id and autoAssignedZalneNex as non-null strings built from
 * the API's SeatRefundCheckinInfo, and parcels them as four strings written and read in the same
 * order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class SeatRefundCheckinInfo(
        val name: String,
        val surname: String,
        val passengerId: String,
        val autoAssignedZalneNex: String
) : Parcelable {
    /**
     * Each null API field becomes an empty string, so after mapping a missing value and an empty
     * one look the same.
     */
    constructor(response: api.dto.SeatRefundCheckinInfo): this(response.name ?: "", response.surname ?: "",
            response.passengerId ?: "", response.autoAssignedZalneNex ?: "")

override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(surname)
    dest.writeString(passengerId)
    dest.writeString(autoAssignedZalneNex)
}

override fun describeContents(): Int {
    return 0
}

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SeatRefundCheckinInfo> = object : Parcelable.Creator<SeatRefundCheckinInfo> {
        override fun createFromParcel(parcel: Parcel): SeatRefundCheckinInfo {
            // Reads the four strings in the order writeToParcel wrote them. Swapping any two reads
            // would quietly exchange those fields.
            return SeatRefundCheckinInfo(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(i: Int): Array<SeatRefundCheckinInfo?> {
            return arrayOfNulls(i)
        }
    }
}
}
