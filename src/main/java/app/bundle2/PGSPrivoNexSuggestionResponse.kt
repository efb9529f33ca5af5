/*
 * Converts an API suggestion response into a parcelable model holding a list of bundle offers and
 * an optional total fare. Each offer is converted by the PgsBundleOffer constructor, and a null
 * list becomes empty. The parcel layout is a count, that many offers, then a presence flag
 * followed by the fare if present, and createFromParcel reads it back in that order.
 */
package app.bundle2

import android.os.Parcel
import android.os.Parcelable
import api.dto.PrivoNexSuggestionResponse
import app.model3.FareAmount

data class PGSPrivoNexSuggestionResponse(
    val bundleOfferList: List<PgsBundleOffer>,
    val finalTotalOfferedFare: FareAmount?,
) : Parcelable {

    constructor(
        privoNexSuggestionResponse: PrivoNexSuggestionResponse
    ) : this(
        bundleOfferList = privoNexSuggestionResponse.bundleOfferList?.map {
            PgsBundleOffer(it)
        } ?: listOf(),
        finalTotalOfferedFare = privoNexSuggestionResponse.finalTotalOfferedFare?.let {
            FareAmount(it)
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the size first tells createFromParcel how many offers to read. For example, two
        // offers give the value 2 followed by both offers' data.
        dest.writeInt(bundleOfferList.size)
        bundleOfferList.forEach { it.writeToParcel(dest, flags) }
        // A 0 flag means no fare follows. A 1 flag means the fare's own parcel data comes next.
        if (finalTotalOfferedFare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            finalTotalOfferedFare.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PGSPrivoNexSuggestionResponse> {
        override fun createFromParcel(parcel: Parcel): PGSPrivoNexSuggestionResponse {
            val bundleOfferList = mutableListOf<PgsBundleOffer>()
            val bundleOfferListSize = parcel.readInt()
            for (index in 0 until bundleOfferListSize) {
                bundleOfferList.add(PgsBundleOffer.createFromParcel(parcel))
            }
            val finalTotalOfferedFare = if (parcel.readInt() == 0) {
                null
            } else {
                // The fare is read through its own CREATOR, so its layout must match what
                // FareAmount.writeToParcel produced.
                FareAmount.CREATOR.createFromParcel(parcel)
            }
            return PGSPrivoNexSuggestionResponse(
                bundleOfferList = bundleOfferList,
                finalTotalOfferedFare = finalTotalOfferedFare,
            )
        }

        override fun newArray(size: Int): Array<PGSPrivoNexSuggestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
