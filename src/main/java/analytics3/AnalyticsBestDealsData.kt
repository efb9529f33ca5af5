/*
 * Carries the five text fields of a best-deals promotion and lets them cross Android component
 * boundaries by writing and reading them as Parcel strings. Any field may be null, and slot can
 * still be changed after creation.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsBestDealsData(
    val name: String?,
    val id: String?,
    var slot: String?,
    val creativeName: String?,
    val label: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsBestDealsData> = object : Parcelable.Creator<AnalyticsBestDealsData> {
            // Reads back in the same order writeToParcel writes: name, id, slot, creativeName,
            // label. Reordering either side shifts values into the wrong fields.
            override fun createFromParcel(parcel: Parcel): AnalyticsBestDealsData = AnalyticsBestDealsData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<AnalyticsBestDealsData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(slot)
        dest.writeString(creativeName)
        dest.writeString(label)
    }
}
