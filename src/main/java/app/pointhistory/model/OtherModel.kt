/*
 * Holds a non-flight point history entry, built either from a PartnerActivity, which may carry
 * bonus points, or from a MemberAward, which never does. Dates are formatted with DateFormatter
 * when present and are otherwise empty, and points fall back to empty strings. The Parcel layout
 * is date, title parcelable, point, then the nullable bonusPoint.
 */
package app.pointhistory.model

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberAward
import api.dto.PartnerActivity
import app.flow2.PointsFormatter
import app.model3.TranslatableString
import app.util4.DateFormatter
import app.util4.isNotNullOrEmpty

data class OtherModel(val date: String,
                      val title: TranslatableString,
                      val point: String,
                      val bonusPoint: String? = null) : PointHistoryItemModel() {

    constructor(partnerActivity: PartnerActivity) : this(date = partnerActivity.date?.let {
        DateFormatter.format(it)
    }.orEmpty(),
            title = TranslatableString(partnerActivity.explanationText),
            point = PointsFormatter.formatPoints(partnerActivity.awardPoints).orEmpty(),
            bonusPoint = PointsFormatter.formatPoints(partnerActivity.bonusPoints, true))


    /**
     * bonusPoint keeps its null default, so hasBonusPoint always returns false for award entries.
     */
    constructor(memberAward: MemberAward) : this(date = memberAward.date?.let { DateFormatter.format(it) }.orEmpty(),
            title = TranslatableString(memberAward.explanationText),
            point = PointsFormatter.formatPoints(memberAward.points).orEmpty())

    /**
     * True only for a non-null, non-empty bonusPoint; e.g. a partner entry whose bonus formats to
     * null reports false.
     */
    fun hasBonusPoint(): Boolean {
        return bonusPoint.isNotNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeParcelable(title, flags)
        dest.writeString(point)
        dest.writeString(bonusPoint)
    }

    override fun toString(): String {
        return "PointHistoryItemChildOtherModel(date=$date, title=$title, point=$point, bonusPoint=$bonusPoint)"
    }

    class OtherModelCreator : Parcelable.Creator<OtherModel> {
        override fun createFromParcel(parcel: Parcel): OtherModel {
            // Arguments are read in the order writeToParcel wrote them, and only the last one may
            // be null.
            return OtherModel(parcel.readString()!!,
                    parcel.readParcelable<TranslatableString>(OtherModel::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OtherModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OtherModelCreator()
    }
}
