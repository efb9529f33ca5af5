/*
 * Holds one flight's loyalty activity, built either from the API object or rebuilt from a Parcel.
 * The API constructor formats the date and wraps the text and the adjustment entries in app-side
 * types. writeToParcel and the nested creator must walk the same fields in the same order, because
 * a Parcel carries no field names. Strings go in directly, and every other nullable field is
 * preceded by a 0/1 presence flag so the reader knows whether to consume a value.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import app.util4.DateFormatter

import api.dto.FlightActivity as ApiFlightActivity

data class FlightActivity(
    val pnr: String?,
    val flightNumber: String?,
    val date: String?,
    val originPort: String?,
    val destinationPort: String?,
    val awardPoints: Double?,
    val awardPointsText: TranslatableString?,
    val totalFlightAndAdjustmentPoints: Double?,
    val adjustmentActivityList: List<AdjustmentActivity>?,
    val totalAdjustmentAwardPoints: Double?,
    val totalAdjustmentBonusPoints: Double?
) : Parcelable {

    constructor(
        flightActivity: ApiFlightActivity
    ) : this(
        pnr = flightActivity.pnr,
        flightNumber = flightActivity.flightNumber,
        date = flightActivity.date?.let { DateFormatter.format(it) },
        originPort = flightActivity.originPort,
        destinationPort = flightActivity.destinationPort,
        awardPoints = flightActivity.awardPoints,
        awardPointsText = TranslatableString(flightActivity.awardPointsText),
        totalFlightAndAdjustmentPoints = flightActivity.totalFlightAndAdjustmentPoints,
        adjustmentActivityList = (flightActivity.adjustmentActivityList ?: emptyList()).map {
            AdjustmentActivity(it)
        },
        totalAdjustmentAwardPoints = flightActivity.totalAdjustmentAwardPoints,
        totalAdjustmentBonusPoints = flightActivity.totalAdjustmentBonusPoints
    )

    override fun describeContents(): Int {
        return 0;
    }

    override fun toString(): String =
        "PGSFlightActivity(pnr=$pnr, flightNumber=$flightNumber, date=$date, originPort=$originPort" +
            ", destinationPort=$destinationPort, awardPoints=$awardPoints, awardPointsText=$awardPointsText" +
            ", totalFlightAndAdjustmentPoints=$totalFlightAndAdjustmentPoints, adjustmentActivityList=$adjustmentActivityList" +
            ", totalAdjustmentAwardPoints=$totalAdjustmentAwardPoints, totalAdjustmentBonusPoints=$totalAdjustmentBonusPoints)"

    /**
     * The five strings are written first without flags, since writeString accepts null; this order
     * is the contract createFromParcel follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnr)
        dest.writeString(flightNumber)
        dest.writeString(date)
        dest.writeString(originPort)
        dest.writeString(destinationPort)
        // A leading 0/1 flag marks whether each nullable value follows.
        if (awardPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(awardPoints)
        }
        if (awardPointsText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            awardPointsText.writeToParcel(dest, flags)
        }
        if (totalFlightAndAdjustmentPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalFlightAndAdjustmentPoints)
        }
        if (adjustmentActivityList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the items so the reader knows how many entries to read;
            // each entry then writes its own fields.
            dest.writeInt(adjustmentActivityList.size)
            adjustmentActivityList.forEach { adjustment -> adjustment.writeToParcel(dest, flags) }
        }
        if (totalAdjustmentAwardPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalAdjustmentAwardPoints)
        }
        if (totalAdjustmentBonusPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalAdjustmentBonusPoints)
        }
    }

    class FlightActivityCreator : Parcelable.Creator<FlightActivity> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, and each readInt()
         * consumes a presence flag before its value. For the list, 1..n yields n elements: a size
         * of 3 reads three entries, and a size of 0 gives the empty range 1..0 and so an empty
         * list.
         */
        override fun createFromParcel(parcel: Parcel) =
            FlightActivity(
                pnr = parcel.readString(),
                flightNumber = parcel.readString(),
                date = parcel.readString(),
                originPort = parcel.readString(),
                destinationPort = parcel.readString(),
                awardPoints = if (parcel.readInt() == 0) null else parcel.readDouble(),
                awardPointsText = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                totalFlightAndAdjustmentPoints = if (parcel.readInt() == 0) null else parcel.readDouble(),
                adjustmentActivityList = if (parcel.readInt() == 0) null else {
                    (1..parcel.readInt()).toList().map {
                        AdjustmentActivity.CREATOR.createFromParcel(parcel)
                    }
                },
                totalAdjustmentAwardPoints = if (parcel.readInt() == 0) null else parcel.readDouble(),
                totalAdjustmentBonusPoints = if (parcel.readInt() == 0) null else parcel.readDouble()
            )

        override fun newArray(size: Int): Array<FlightActivity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightActivity> = FlightActivityCreator()
    }
}
