/*
 * Parcelable holder for one reissue quote: fare summary, result type, optional tax text and
 * passenger basket rows. writeToParcel and CREATOR must keep the same order: fare, result type,
 * basket info, then the list size followed by each item.
 */
package app.reissue

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareSummary
import app.model3.ReissuePassengerItem

class ReissueUiModel(
    val calculateFareResponse: FareSummary,
    val resultType: String,
    val basketInformation: String?,
    val basketDetailsList: List<ReissuePassengerItem>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The list is written as a count followed by the items so the reader knows how many to read
     * back; two items give the int 2 and then two parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(calculateFareResponse, flags)
        dest.writeString(resultType)
        dest.writeString(basketInformation)
        dest.writeInt(basketDetailsList.size)
        basketDetailsList.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReissueUiModel> {

            override fun createFromParcel(parcel: Parcel): ReissueUiModel {
                // Fare summary and result type are non-null asserted, so a parcel holding null for
                // either throws a NullPointerException.
                val calculateFareResponse = parcel.readParcelable<FareSummary>(ReissueUiModel::class.java.classLoader)!!
                val resultType = parcel.readString()!!
                val basketInformation = parcel.readString()
                val basketDetailsListSize = parcel.readInt()
                // Capacity is preset to the stored count, and each item is read in the order it
                // was written.
                val basketDetailsList = ArrayList<ReissuePassengerItem>(basketDetailsListSize).apply {
                    repeat(basketDetailsListSize) {
                        add(parcel.readParcelable<ReissuePassengerItem>(ReissueUiModel::class.java.classLoader)!!)
                    }
                }
                return ReissueUiModel(calculateFareResponse, resultType, basketInformation, basketDetailsList)
            }

            override fun newArray(size: Int): Array<ReissueUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
