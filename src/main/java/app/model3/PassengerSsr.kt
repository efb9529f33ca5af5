/*
 * Represents one passenger's check-in state plus optional special-service, seat-assignment and
 * seat-info data, converted from and back to the API PassengerSsrDetail. The nullable-detail
 * constructor wraps each nested DTO that is present in its model type, and toRequest calls the
 * matching converter on each model to rebuild the DTO. Parceling writes the id, then the check-in
 * flag as an int, then each optional nested object behind a 0/1 presence int, delegating the body
 * to that object's own writeToParcel. createFromParcel reads in exactly this order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PassengerSsrDetail
import app.util4.BooleanUtils

data class PassengerSsr(
    val passengerId: String,
    val checkinCompleted: Boolean,
    val ssrAction: SsrAction?,
    val autoAssignedZalneNex: PassengerSeat?,
    val seatInfo: SeatInfo?
) : Parcelable {
    /**
     * Accepts a null detail. In that case passengerId becomes "" and ssrAction,
     * autoAssignedZalneNex and seatInfo are null.
     */
    constructor(passengerSsrDetail: PassengerSsrDetail?) : this(
        passengerSsrDetail?.passengerId.orEmpty(),
        BooleanUtils.isTrue(passengerSsrDetail?.checkinCompleted),
        passengerSsrDetail?.ssrAction?.let {
            SsrAction(it)
        },
        passengerSsrDetail?.autoAssignedZalneNex?.let {
            PassengerSeat(it)
        },
        passengerSsrDetail?.seatInfo?.let {
            SeatInfo(it)
        }
    )

    /**
     * Nested models go back through their own converters, and a null model stays null in the DTO.
     * passengerId and checkinCompleted are always passed as non-null values.
     */
    fun toRequest(): PassengerSsrDetail = PassengerSsrDetail(
        passengerId,
        checkinCompleted,
        ssrAction?.toSsrAction(),
        autoAssignedZalneNex?.toDto(),
        seatInfo?.toData()
    )

    override fun toString(): String =
        "PGSPassengerSsrDetail(passengerId=$passengerId, checkinCompleted=$checkinCompleted, ssrAction=$ssrAction" +
            ", autoAssignedZalneNex=$autoAssignedZalneNex, seatInfo=$seatInfo)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerSsr?> = object : Parcelable.Creator<PassengerSsr?> {
            // Each nested object is read by its own CREATOR, and only after a non-zero presence
            // int. Reading one out of order would shift every later field in the parcel.
            override fun createFromParcel(parcel: Parcel): PassengerSsr? = PassengerSsr(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SsrAction.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PassengerSeat.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SeatInfo.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<PassengerSsr?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerId)
        parcel.writeInt(if (checkinCompleted) 1 else 0)
        // The 1 marker must come before the nested object's data, because createFromParcel checks
        // it before calling the nested CREATOR, and the nested data itself is written by that
        // object's writeToParcel.
        ssrAction.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
        autoAssignedZalneNex.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
        seatInfo.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
    }
}
