/*
 * Carries the check-in and boarding-card state of a travel: four button flags, the flights those
 * actions apply to, and when mobile check-in opens. It is built from the API's TravelAction, with
 * each present flight wrapped in PgsFlight. It is sent through Parcel, where writeToParcel and
 * CheckinStateCreator must agree on one field sequence. equals and hashCode compare all seven
 * properties, so two instances with the same values behave as the same key in maps and sets.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.TravelAction
import java.time.LocalDateTime

/**
 * Check in and boarding card actions of a travel
 *
 * @property checkinButtonEnable true or false based on check in action
 * @property barcodeButtonEnable true or false based on boarding card action
 * @property checkinNotOpenedButton true or false to see mobile check in button is disabled or not
 * @property checkinNotAvailableButton true or false to see check in not available button
 * @property checkinAvailableFlight [PgsFlight] the possible flight for checking in
 * @property barcodeAvailableFlight [PgsFlight] the possible flight for generating boarding pass
 * @property mobileCheckinOpenTime the point of time at which mobile check in is opened
 */
class PgsTravelAction(
    val checkinButtonEnable: Boolean,
    val barcodeButtonEnable: Boolean,
    val checkinNotOpenedButton: Boolean,
    val checkinNotAvailableButton: Boolean,
    val checkinAvailableFlight: PgsFlight?,
    val barcodeAvailableFlight: PgsFlight?,
    val mobileCheckinOpenTime: LocalDateTime?
) : Parcelable {

    /**
     * [Parcelable.Creator]
     */
    class CheckinStateCreator : Parcelable.Creator<PgsTravelAction> {

        /**
         * [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): PgsTravelAction = PgsTravelAction(
            checkinButtonEnable = parcel.readInt() != 0,
            barcodeButtonEnable = parcel.readInt() != 0,
            checkinNotOpenedButton = parcel.readInt() != 0,
            checkinNotAvailableButton = parcel.readInt() != 0,
            checkinAvailableFlight = if (parcel.readInt() == 0) {
                // Flag 0 means no check-in flight was written, so the next int read is
                // barcodeAvailableFlight's flag.
                null
            } else PgsFlight.CREATOR.createFromParcel(parcel),
            barcodeAvailableFlight = if (parcel.readInt() == 0) {
                null
            } else {
                // Reached only after a flag of 1; the PgsFlight data sits between this flag and
                // the serialized open time.
                PgsFlight.CREATOR.createFromParcel(parcel)
            },
            mobileCheckinOpenTime = parcel.readSerializable() as LocalDateTime?
        )

        /**
         * [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<PgsTravelAction?> = arrayOfNulls(size)

    }

    companion object {

        /**
         * [PgsTravelAction.CheckinStateCreator]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PgsTravelAction> = CheckinStateCreator()
    }

    /**
     * [Parcelable.describeContents]
     */
    override fun describeContents(): Int = 0

    /**
     * [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // int as true. These four writes must stay first and in this order.
        dest.writeInt(if (checkinButtonEnable) 1 else 0)
        dest.writeInt(if (barcodeButtonEnable) 1 else 0)
        dest.writeInt(if (checkinNotOpenedButton) 1 else 0)
        dest.writeInt(if (checkinNotAvailableButton) 1 else 0)
        // Each nullable flight uses a presence flag: a lone 0 for null, or a 1 followed by the
        // flight's own data.
        if (checkinAvailableFlight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkinAvailableFlight.writeToParcel(dest, flags)
        }
        if (barcodeAvailableFlight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            barcodeAvailableFlight.writeToParcel(dest, flags)
        }
        // Written through Serializable, which accepts null, so no presence flag is needed here; it
        // must stay last to match the reader.
        dest.writeSerializable(mobileCheckinOpenTime)
    }

    /**
     * [PgsTravelAction]
     */
    constructor(source: TravelAction) : this(
        source.checkinButtonEnable,
        source.barcodeButtonEnable,
        source.checkinNotOpenedButton,
        source.checkinNotAvailableButton,
        source.checkinAvailableFlight?.let { PgsFlight(it) },
        source.barcodeAvailableFlight?.let { PgsFlight(it) },
        source.mobileCheckinOpenTime
    )

    /**
     * [Any.equals]
     */
    override fun equals(other: Any?): Boolean {
        // The same reference short-circuits the seven field checks.
        if (this === other) return true

        if (other !is PgsTravelAction) return false

        if (checkinButtonEnable != other.checkinButtonEnable) return false
        if (barcodeButtonEnable != other.barcodeButtonEnable) return false
        if (checkinNotOpenedButton != other.checkinNotOpenedButton) return false
        if (checkinNotAvailableButton != other.checkinNotAvailableButton) return false
        // Flights compare with ==, so this result depends on how PgsFlight defines equals.
        if (checkinAvailableFlight != other.checkinAvailableFlight) return false
        if (barcodeAvailableFlight != other.barcodeAvailableFlight) return false
        if (mobileCheckinOpenTime != other.mobileCheckinOpenTime) return false

        return true
    }

    /**
     * [Any.hashCode]
     */
    override fun hashCode(): Int {
        // The 31-multiplier fold covers the same seven fields that equals checks, with a null
        // flight or time counted as 0. This keeps equal objects on equal hashes.
        var result = checkinButtonEnable.hashCode()
        result = 31 * result + barcodeButtonEnable.hashCode()
        result = 31 * result + checkinNotOpenedButton.hashCode()
        result = 31 * result + checkinNotAvailableButton.hashCode()
        result = 31 * result + (checkinAvailableFlight?.hashCode() ?: 0)
        result = 31 * result + (barcodeAvailableFlight?.hashCode() ?: 0)
        result = 31 * result + (mobileCheckinOpenTime?.hashCode() ?: 0)
        return result
    }

    /**
     * [Any.toString]
     */
    override fun toString(): String {
        // Lists every property, and the flights appear through their own toString.
        return "PgsTravelAction(" +
                "checkinButtonEnable=$checkinButtonEnable, " +
                "barcodeButtonEnable=$barcodeButtonEnable, " +
                "checkinNotOpenedButton=$checkinNotOpenedButton, " +
                "checkinNotAvailableButton=$checkinNotAvailableButton, " +
                "checkinAvailableFlight=$checkinAvailableFlight, " +
                "barcodeAvailableFlight=$barcodeAvailableFlight, " +
                "mobileCheckinOpenTime=$mobileCheckinOpenTime)"
    }

}
