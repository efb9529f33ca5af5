/*
 * Groups the booking reference, surname, PNR id, currency and the chosen legs, flights and SSRs
 * into a Parcelable for navigation to availability. writeToParcel and the private Parcel
 * constructor must match field for field, in the same order.
 */
package app.bundle.model

import android.os.Parcel
import android.os.Parcelable
import app.model3.PrivoNexFlight
import app.model3.SelectedSsr

data class PrivoNexAvailabilityNavigationParams(
    val pnrNo: String,
    val surname: String,
    val pnrId: String,
    val currency: String,
    val pnrLegIdList: List<String> = listOf(),
    val privoNexFlightList: List<PrivoNexFlight> = listOf(),
    val selectedSsrList: List<SelectedSsr> = emptyList()
) : Parcelable {
    /**
     * The four strings are read with !!, so a parcel holding null for any of them makes
     * construction throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        ArrayList<PrivoNexFlight>().apply {
            // Each list is read as a count followed by that many parcelables, and a null element
            // fails the !! check instead of being skipped.
            repeat(parcel.readInt()) {
                parcel.readParcelable<PrivoNexFlight>(PrivoNexAvailabilityNavigationParams::class.java.classLoader)!!.let {
                    add(it)
                }
            }
        },
        ArrayList<SelectedSsr>().apply {
            repeat(parcel.readInt()) {
                parcel.readParcelable<SelectedSsr>(PrivoNexAvailabilityNavigationParams::class.java.classLoader)!!.let {
                    add(it)
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(pnrNo)
            writeString(surname)
            writeString(pnrId)
            writeString(currency)
            writeStringList(pnrLegIdList)
            // The count is written first so the constructor's repeat loop knows how many items to
            // read.
            writeInt(privoNexFlightList.size)
            privoNexFlightList.forEach { writeParcelable(it, flags) }
            writeInt(selectedSsrList.size)
            selectedSsrList.forEach { writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivoNexAvailabilityNavigationParams> {
            override fun createFromParcel(source: Parcel): PrivoNexAvailabilityNavigationParams =
                PrivoNexAvailabilityNavigationParams(source)

            override fun newArray(size: Int): Array<PrivoNexAvailabilityNavigationParams?> = arrayOfNulls(size)
        }
    }
}
