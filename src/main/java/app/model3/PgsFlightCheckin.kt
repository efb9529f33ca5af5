/*
 * Turns a CheckinFlight DTO into a check-in model with non-null flags and lists, and flattens it
 * to and from an Android Parcel. Nested labels and passengers are written through their own
 * writeToParcel and read back through their CREATORs. Parcel fields carry no tags, so the write
 * sequence in writeToParcel and the read sequence in createFromParcel must stay identical. The
 * creator collects every value first and then calls the primary constructor by position.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.CheckinFlight
import app.util4.orFalse
import java.time.LocalDateTime

class PgsFlightCheckin(
    val fakeDomestic: Boolean = false,
    val legId: String? = null,
    val apisFlight: Boolean = false,
    val timaticFlight: Boolean = false,
    val apisNationality: String? = null,
    val mobileCheckinOpen: Boolean = false,
    val mobileCheckinAvailable: Boolean = false,
    val barcodeEmailAllowed: Boolean = false,
    val barcodeSmsAllowed: Boolean = false,
    val boardingGate: String? = null,
    val boardingDateTime: LocalDateTime? = null,
    val checkinButtonEnable: Boolean = false,
    val checkinButtonLabel: TranslatableString? = null,
    val checkinPassengerList: List<Passenger> = emptyList(),
    val barcodeButtonEnable: Boolean = false,
    val barcodeButtonLabel: TranslatableString? = null,
    val barcodePassengerList: List<Passenger> = emptyList(),
    val checkinInfo: TranslatableString? = null,
    val checkinCompletedFlight: Boolean = false,
    val mobileCheckinOpenTime: LocalDateTime? = null,
    val checkinNotOpened: Boolean = false,
) : Parcelable {

    /**
     * Each nullable flag becomes false through orFalse, and a null legId becomes an empty string.
     * Labels are wrapped in TranslatableString only when present, and null passenger lists become
     * empty lists. Nationality, gate and both times pass through unchanged and may stay null.
     */
    constructor(flight:CheckinFlight): this(
        fakeDomestic = flight.fakeDomestic.orFalse(),
        legId = flight.legId ?: "",
        apisFlight = flight.apisFlight.orFalse(),
        timaticFlight = flight.timaticFlight.orFalse(),
        apisNationality = flight.apisNationality,
        mobileCheckinOpen = flight.mobileCheckinOpen.orFalse(),
        mobileCheckinAvailable = flight.mobileCheckinAvailable.orFalse(),
        barcodeEmailAllowed = flight.barcodeEmailAllowed.orFalse(),
        barcodeSmsAllowed = flight.barcodeSmsAllowed.orFalse(),
        boardingGate = flight.boardingGate,
        boardingDateTime = flight.boardingDateTime,
        checkinButtonEnable = flight.checkinButtonEnable.orFalse(),
        checkinButtonLabel = flight.checkinButtonLabel?.let { TranslatableString(it) },
        checkinPassengerList = flight.checkinPassengerList?.map { Passenger(it) } ?: emptyList(),
        barcodeButtonEnable = flight.barcodeButtonEnable.orFalse(),
        barcodeButtonLabel = flight.barcodeButtonLabel?.let { TranslatableString(it) },
        barcodePassengerList = flight.barcodePassengerList?.map { Passenger(it) } ?: emptyList(),
        checkinInfo = flight.checkinInfo?.let { TranslatableString(it) },
        checkinCompletedFlight = flight.checkinCompletedFlight.orFalse(),
        mobileCheckinOpenTime = flight.mobileCheckinOpenTime,
        checkinNotOpened = flight.checkinNotOpened.orFalse(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. If one side changes without the other, every later
     * field is read as the wrong type or value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any non-zero int
        // as true.
        dest.writeInt(if (this.fakeDomestic) 1 else 0)

        dest.writeString(legId)

        dest.writeInt(if (this.apisFlight) 1 else 0)

        dest.writeInt(if (this.timaticFlight) 1 else 0)

        dest.writeString(apisNationality)

        dest.writeInt(if (this.mobileCheckinOpen) 1 else 0)

        dest.writeInt(if (this.mobileCheckinAvailable) 1 else 0)

        dest.writeInt(if (this.barcodeEmailAllowed) 1 else 0)

        dest.writeInt(if (this.barcodeSmsAllowed) 1 else 0)

        dest.writeString(boardingGate)

        // LocalDateTime goes through Java serialization, which also carries a null value, so no
        // separate presence flag is needed.
        dest.writeSerializable(boardingDateTime)

        dest.writeInt(if (this.checkinButtonEnable) 1 else 0)

        // Nullable nested objects get a presence int first. A 0 alone stands for null, while a 1
        // is followed by the label's own fields.
        val checkinButtonLabel = this.checkinButtonLabel
        if (checkinButtonLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkinButtonLabel.writeToParcel(dest, flags)
        }

        // Lists are written as their size followed by each passenger. With two passengers the
        // stream holds 2, then passenger one, then passenger two, while an empty list writes only
        // 0.
        dest.writeInt(this.checkinPassengerList.size)

        for (item in this.checkinPassengerList) {
            item.writeToParcel(dest, flags)
        }

        dest.writeInt(if (this.barcodeButtonEnable) 1 else 0)

        val barcodeButtonLabel = this.barcodeButtonLabel
        if (barcodeButtonLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            barcodeButtonLabel.writeToParcel(dest, flags)
        }

        dest.writeInt(this.barcodePassengerList.size)

        for (item in this.barcodePassengerList) {
            item.writeToParcel(dest, flags)
        }

        val checkinInfo = this.checkinInfo
        if (checkinInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkinInfo.writeToParcel(dest, flags)
        }

        dest.writeInt(if (this.checkinCompletedFlight) 1 else 0)

        dest.writeSerializable(mobileCheckinOpenTime)

        dest.writeInt(if (this.checkinNotOpened) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsFlightCheckin> = PgsFlightCheckinCreator()
    }

    class PgsFlightCheckinCreator : Parcelable.Creator<PgsFlightCheckin> {

        /**
         * Each read consumes the next value in the stream, so the order of these statements is
         * fixed by writeToParcel.
         */
        override fun createFromParcel(source: Parcel): PgsFlightCheckin {
            val fakeDomestic = source.readInt() != 0

            val legId = source.readString()

            val apisFlight = source.readInt() != 0

            val timaticFlight = source.readInt() != 0

            val apisNationality = source.readString()

            val mobileCheckinOpen = source.readInt() != 0

            val mobileCheckinAvailable = source.readInt() != 0

            val barcodeEmailAllowed = source.readInt() != 0

            val barcodeSmsAllowed = source.readInt() != 0

            val boardingGate = source.readString()

            val boardingDateTime = source.readSerializable() as LocalDateTime?

            val checkinButtonEnable = source.readInt() != 0

            // A 0 flag means no label was written, so nothing more is read for this field.
            val checkinButtonLabel = if (source.readInt() == 0) {
                null
            } else {
                TranslatableString.CREATOR.createFromParcel(source)
            }

            // The count both sizes the list and sets how many Passenger records are consumed. A
            // count of 0 yields an empty list and reads nothing further for it.
            val checkinPassengerCount = source.readInt()
            val checkinPassengerList = ArrayList<Passenger>(checkinPassengerCount).apply {
                repeat(checkinPassengerCount) { add(Passenger.CREATOR.createFromParcel(source)) }
            }

            val barcodeButtonEnable = source.readInt() != 0

            val barcodeButtonLabel = if (source.readInt() == 0) {
                null
            } else {
                TranslatableString.CREATOR.createFromParcel(source)
            }

            val barcodePassengerCount = source.readInt()
            val barcodePassengerList = ArrayList<Passenger>(barcodePassengerCount).apply {
                repeat(barcodePassengerCount) { add(Passenger.CREATOR.createFromParcel(source)) }
            }

            val checkinInfo = if (source.readInt() == 0) {
                null
            } else {
                TranslatableString.CREATOR.createFromParcel(source)
            }

            val checkinCompletedFlight = source.readInt() != 0

            val mobileCheckinOpenTime = source.readSerializable() as LocalDateTime?

            val checkinNotOpened = source.readInt() != 0

            // The arguments are positional and must follow the primary constructor's parameter
            // order exactly. Swapping two Booleans here would compile and still mix up the flags.
            return PgsFlightCheckin(
                fakeDomestic, legId, apisFlight, timaticFlight, apisNationality, mobileCheckinOpen,
                mobileCheckinAvailable, barcodeEmailAllowed, barcodeSmsAllowed, boardingGate,
                boardingDateTime, checkinButtonEnable, checkinButtonLabel, checkinPassengerList,
                barcodeButtonEnable, barcodeButtonLabel, barcodePassengerList, checkinInfo,
                checkinCompletedFlight, mobileCheckinOpenTime, checkinNotOpened
            )
        }

        override fun newArray(size: Int): Array<PgsFlightCheckin?> {
            return arrayOfNulls(size)
        }
    }


}
