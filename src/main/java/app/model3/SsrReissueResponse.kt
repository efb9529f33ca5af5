/*
 * Holds the result of an SSR reissue calculation, a result type string plus an optional total fare
 * and refund amount, converted from the API DTO and passed between Android components as a
 * Parcelable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class SsrReissueResponse(val resultType: String, val totalFare: Fare?, val refundFare: FareAmount?) : Parcelable {
    constructor(response: api.dto.CalculateSsrReissueResponse) : this(
        response.resultType?.value ?: "",
        response.totalFare?.let { Fare(it) },
        response.refundFare?.let { FareAmount(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSSsrReissueResponse(resultType=$resultType, totalFare=$totalFare, refundFare=$refundFare)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultType)
        if (totalFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalFare.writeToParcel(parcel, flags)
        }
        if (refundFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            refundFare.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SsrReissueResponse> {
        override fun createFromParcel(parcel: Parcel): SsrReissueResponse {
            val resultType = parcel.readString()!!
            val totalFare = if (parcel.readInt() == 0) null else Fare.CREATOR.createFromParcel(parcel)
            val refundFare = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel)
            return SsrReissueResponse(resultType, totalFare, refundFare)
        }

        override fun newArray(size: Int): Array<SsrReissueResponse?> {
            return arrayOfNulls(size)
        }
    }
}
