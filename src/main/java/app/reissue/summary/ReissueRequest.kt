/*
 * Carries a fare summary, result type, optional basket text, passenger items and bundle carriage
 * text across an Android Parcel. writeToParcel and the creator must handle the fields in the same
 * order, with the item list written as a count followed by each item. The creator rebuilds the
 * object and requires every value except the basket text to be present.
 */
package app.reissue.summary

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareSummary
import app.model3.ReissuePassengerItem
import app.model3.TranslatableString

class ReissueRequest(
    val calculateFareResponse: FareSummary,
    val resultType: String,
    val basketInformation: String?,
    val basketDetailsList: List<ReissuePassengerItem>,
    val bundleCarriageInformation: TranslatableString,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(calculateFareResponse, flags)
        dest.writeString(resultType)
        dest.writeString(basketInformation)

        // The count tells createFromParcel how many items to read back.
        dest.writeInt(basketDetailsList.size)
        for (ssr in basketDetailsList) {
            dest.writeParcelable(ssr, flags)
        }

        dest.writeParcelable(bundleCarriageInformation, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReissueRequest> = AmountSummaryDataCreator()
    }


    class AmountSummaryDataCreator : Parcelable.Creator<ReissueRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ReissueRequest {
            val fareResponse = parcel.readParcelable<FareSummary>(ReissueRequest::class.java.classLoader)
            val resultType = parcel.readString()
            val basketInformation = parcel.readString()

            val size = parcel.readInt()
            val basketList = ArrayList<ReissuePassengerItem?>(size)
            repeat(size) {
                val ssr = parcel.readParcelable<ReissuePassengerItem>(ReissueRequest::class.java.classLoader)
                basketList.add(ssr)
            }
            val bundleCarriageInformation = parcel.readParcelable<TranslatableString>(ReissueRequest::class.java.classLoader)
            // The !! calls throw if a required value came back null; the list cast is unchecked,
            // so null items would pass through it.
            return ReissueRequest(
                fareResponse!!,
                resultType!!,
                basketInformation,
                basketList as List<ReissuePassengerItem>,
                bundleCarriageInformation!!
            )
        }

        override fun newArray(size: Int): Array<ReissueRequest?> {
            return arrayOfNulls(size)
        }
    }
}
