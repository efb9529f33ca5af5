/*
 * Holds one flight entry of the point history as display-ready strings, built either directly or
 * from a FlightActivity whose nullable fields are replaced with empty values. writeToParcel and
 * FlightModelCreator must handle the fields in the same order: three strings, the title
 * parcelable, the flight point, a count followed by that many adjustments, then the two totals.
 * hasBonusPoint lets a view decide whether to show the bonus value.
 */
package app.pointhistory.model

import android.os.Parcel
import android.os.Parcelable
import app.flow2.PointsFormatter
import app.model3.AdjustmentActivity
import app.model3.FlightActivity
import app.model3.TranslatableString

data class FlightModel(val date: String,
                       val portFrom: String,
                       val portTo: String,
                       val flightPointTitle: TranslatableString,
                       val flightPoint: String,
                       val adjustments: List<AdjustmentActivity>,
                       val totalPoint: String,
                       val bonusPoint: String?) : PointHistoryItemModel(), Parcelable {


    /**
     * Nulls from the activity become empty strings, an empty TranslatableString or an empty list;
     * only bonusPoint keeps a null formatter result, which hasBonusPoint then reports as absent.
     */
    constructor(flightActivity: FlightActivity) : this(date = flightActivity.date.orEmpty(),
            portFrom = flightActivity.originPort.orEmpty(),
            portTo = flightActivity.destinationPort.orEmpty(),
            flightPointTitle = flightActivity.awardPointsText ?: TranslatableString(),
            flightPoint = PointsFormatter.formatPoints(flightActivity.awardPoints).orEmpty(),
            adjustments = flightActivity.adjustmentActivityList.orEmpty(),
            totalPoint = PointsFormatter.formatPoints(flightActivity.totalFlightAndAdjustmentPoints).orEmpty(),
            bonusPoint = PointsFormatter.formatPoints(flightActivity.totalAdjustmentBonusPoints, true))

    /**
     * True only when bonusPoint is neither null nor empty, e.g. null or "" gives false.
     */
    fun hasBonusPoint(): Boolean {
        return bonusPoint.isNullOrEmpty().not()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(portFrom)
        dest.writeString(portTo)
        dest.writeParcelable(flightPointTitle, flags)
        dest.writeString(flightPoint)
        // The count is written before the elements so the creator knows how many parcelables to
        // read; e.g. two adjustments write 2 and then two entries.
        dest.writeInt(adjustments.size)
        adjustments.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(totalPoint)
        dest.writeString(bonusPoint)
    }

    override fun toString(): String {
        return "PointHistoryItemChildFlightModel(date=$date, portFrom=$portFrom, portTo=$portTo, " +
                "flightPointTitle=$flightPointTitle, flightPoint=$flightPoint, adjustments=$adjustments, " +
                "totalPoint=$totalPoint, bonusPoint=$bonusPoint)"
    }

    class FlightModelCreator : Parcelable.Creator<FlightModel> {
        override fun createFromParcel(parcel: Parcel): FlightModel {
            // Each read must follow writeToParcel's order, and each !! throws if a field comes
            // back null, so a parcel laid out differently fails here instead of later.
            val date = parcel.readString()!!
            val portFrom = parcel.readString()!!
            val portTo = parcel.readString()!!
            val flightPointTitle = parcel.readParcelable<TranslatableString>(FlightModel::class.java.classLoader)!!
            val flightPoint = parcel.readString()!!
            val adjustmentCount = parcel.readInt()
            val adjustments = ArrayList<AdjustmentActivity>(adjustmentCount)
            for (i in 0 until adjustmentCount) {
                adjustments.add(parcel.readParcelable<AdjustmentActivity>(FlightModel::class.java.classLoader)!!)
            }
            val totalPoint = parcel.readString()!!
            // bonusPoint is nullable, so a null written by writeString reads back as null without
            // an assertion.
            val bonusPoint = parcel.readString()
            return FlightModel(date, portFrom, portTo, flightPointTitle, flightPoint, adjustments, totalPoint, bonusPoint)
        }

        override fun newArray(size: Int): Array<FlightModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = FlightModelCreator()
    }
}
