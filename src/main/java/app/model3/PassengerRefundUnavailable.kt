/*
 * Describes why one passenger's seat or service cannot be refunded, built from an api
 * RefundUnavailableInfo and carried through a Parcel. The secondary constructor turns each null
 * text field into an empty string, so the four strings written later are non-null and the reader's
 * !! holds for them. The parcel holds the four strings and then the nested TranslatableString.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import api.dto.RefundUnavailableInfo

class PassengerRefundUnavailable(
    val passengerId: String,
    val passengerName: String,
    val seatName: String,
    val pnrSsrId: String,
    val refundUnavailableReason: TranslatableString
) : Parcelable {

    constructor(refundUnavailableInfo: RefundUnavailableInfo) :
        this(
            refundUnavailableInfo.passengerId.orEmpty(),
            refundUnavailableInfo.passengerName.orEmpty(),
            refundUnavailableInfo.seatName.orEmpty(),
            refundUnavailableInfo.pnrSsrId.orEmpty(),
            TranslatableString(refundUnavailableInfo.refundUnavailableReason)
        )

    class PassengerCreator : Parcelable.Creator<PassengerRefundUnavailable> {
        override fun newArray(size: Int) = arrayOfNulls<PassengerRefundUnavailable?>(size)

        override fun createFromParcel(parcel: Parcel) = PassengerRefundUnavailable(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            TranslatableString.CREATOR.createFromParcel(parcel)
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(passengerName)
        dest.writeString(seatName)
        dest.writeString(pnrSsrId)
        // The reason is written inline with no presence flag because the field cannot be null; the
        // creator reads it back right after the fourth string.
        refundUnavailableReason.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerRefundUnavailable> = PassengerCreator()
    }
}
