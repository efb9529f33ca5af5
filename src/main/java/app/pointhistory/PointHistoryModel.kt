/*
 * Holds a date range, two formatted point totals and a list of header sections for a point history
 * screen, and can be passed between Android components as a Parcelable. createItems turns an
 * activities response and an awards response into up to six HeaderModel sections, each with a
 * localized label, a formatted total and its entries followed by a DividerModel. writeToParcel and
 * CREATOR must agree on field order: two dates, two strings, a count, then each header's own
 * fields.
 */
package app.pointhistory

import android.os.Parcel
import android.os.Parcelable
import com.renbefen.pegasus.R
import app.date.DateWrapper
import api.dto.MemberPointsActivitiesResponse
import api.dto.MemberPointsAwardsResponse
import app.flow2.PointsFormatter
import app.localization.LocalizedStrings
import app.model3.FlightActivity
import app.pointhistory.model.DividerModel
import app.pointhistory.model.FlightModel
import app.pointhistory.model.OtherModel
import app.pointhistory.model.HeaderModel
import app.pointhistory.model.PointHistoryItemModel
import app.util4.CollectionUtils

data class PointHistoryModel(
    val dateStart: DateWrapper,
    val dateEnd: DateWrapper,
    var totalPoint: String,
    var totalPointRedeem: String,
    var pointHistoryItems: ArrayList<HeaderModel>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointHistoryModel> {

            // Fields are read in the same order writeToParcel writes them; the !! operators throw
            // NullPointerException if a date or string was written as null.
            override fun createFromParcel(`in`: Parcel): PointHistoryModel {
                return PointHistoryModel(
                    `in`.readParcelable<DateWrapper>(PointHistoryModel::class.java.classLoader)!!,
                    `in`.readParcelable<DateWrapper>(PointHistoryModel::class.java.classLoader)!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    ArrayList<HeaderModel>().apply {
                        // Each item is read with HeaderModel.CREATOR directly, matching
                        // writeToParcel, which writes only the item's own fields.
                        repeat(`in`.readInt()) { add(HeaderModel.CREATOR.createFromParcel(`in`)) }
                    }
                )
            }

            // Required by Parcelable.Creator for building typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<PointHistoryModel?> = arrayOfNulls(size)

        }

        /**
         * Builds sections in a fixed order: flights, additional, partner, credit card, other, then
         * redemptions, and skips any section whose list fails the emptiness check. For example, an
         * activities response with three flights and no other lists, plus a null awards response,
         * gives one header holding four items: three FlightModel entries and a divider.
         */
        fun createItems(
            responseActivity: MemberPointsActivitiesResponse?,
            responseRedemption: MemberPointsAwardsResponse?
        ): ArrayList<HeaderModel> {
            // With both responses null, the early return yields an empty list without running any
            // of the section checks.
            if (responseActivity == null && responseRedemption == null) {
                return arrayListOf()
            }
            val items = arrayListOf<HeaderModel>()
            // The !! after the safe call is only reached once the list has passed the check.
            // Flight entries are wrapped in FlightActivity before FlightModel, while every other
            // section passes its raw entries to OtherModel.
            if (!CollectionUtils.isNullOrEmpty(responseActivity?.flightActivityList)) {
                val itemList = arrayListOf<PointHistoryItemModel>()
                responseActivity?.flightActivityList!!.forEach { flightActivityList ->
                    itemList.add(FlightModel(FlightActivity(flightActivityList)))
                }
                // A divider closes each section, so a section with n entries holds n + 1 items.
                itemList.add(DividerModel())
                // When formatPoints returns null, the section total becomes an empty string rather
                // than null.
                items.add(
                    HeaderModel(
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_pegasusAwards_label),
                        PointsFormatter.formatPoints(responseActivity.totalAllFlightsAndAdjustmentsPoints) ?: "",
                        itemList
                    )
                )
            }

            if (!CollectionUtils.isNullOrEmpty(responseActivity?.additionalActivityList)) {
                val itemList = arrayListOf<PointHistoryItemModel>()
                responseActivity?.additionalActivityList!!.forEach { activityList ->
                    itemList.add(OtherModel(activityList))
                }
                itemList.add(DividerModel())
                items.add(
                    HeaderModel(
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_additionalPegasusAwards_label),
                        PointsFormatter.formatPoints(responseActivity.totalPointsAdditional) ?: "",
                        itemList
                    )
                )
            }

            if (!CollectionUtils.isNullOrEmpty(responseActivity?.partnerActivityList)) {
                val itemList = arrayListOf<PointHistoryItemModel>()
                responseActivity?.partnerActivityList!!.forEach { partnerActivityList ->
                    itemList.add(OtherModel(partnerActivityList))
                }
                itemList.add(DividerModel())
                items.add(
                    HeaderModel(
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_partnerAwards_label),
                        PointsFormatter.formatPoints(responseActivity.totalPointsPartner) ?: "",
                        itemList
                    )
                )
            }
            if (!CollectionUtils.isNullOrEmpty(responseActivity?.creditCardActivityList)) {
                val itemList = arrayListOf<PointHistoryItemModel>()
                responseActivity?.creditCardActivityList!!.forEach { partnerActivityList ->
                    itemList.add(OtherModel(partnerActivityList))
                }
                itemList.add(DividerModel())
                items.add(
                    HeaderModel(
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_creditCardAwards_label),
                        PointsFormatter.formatPoints(responseActivity.totalPointsCreditCard) ?: "",
                        itemList
                    )
                )
            }
            if (!CollectionUtils.isNullOrEmpty(responseActivity?.otherActivityList)) {
                val itemList = arrayListOf<PointHistoryItemModel>()
                responseActivity?.otherActivityList!!.forEach { otherActivityList ->
                    itemList.add(OtherModel(otherActivityList))
                }
                itemList.add(DividerModel())
                items.add(
                    HeaderModel(
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_otherAwards_label),
                        PointsFormatter.formatPoints(responseActivity.totalPointsOther) ?: "",
                        itemList
                    )
                )
            }
            // Redemptions come from the awards response, so this section can appear even when the
            // activities response is null.
            if (!CollectionUtils.isNullOrEmpty(responseRedemption?.awardList)) {
                val itemList = arrayListOf<PointHistoryItemModel>()
                responseRedemption?.awardList!!.forEach { awardList -> itemList.add(OtherModel(awardList)) }
                itemList.add(DividerModel())
                items.add(
                    HeaderModel(
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_redemptions_label),
                        PointsFormatter.formatPoints(responseRedemption.totalRedeemedPointsAward) ?: "",
                        itemList
                    )
                )
            }
            // The returned list is new on every call, so callers can keep or change it freely.
            return items
        }
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(dateStart, flags)
        dest.writeParcelable(dateEnd, flags)
        dest.writeString(totalPoint)
        dest.writeString(totalPointRedeem)
        // The count goes first so that createFromParcel knows how many headers to read with
        // repeat.
        dest.writeInt(pointHistoryItems.size)
        pointHistoryItems.forEach { it.writeToParcel(dest, flags) }
    }
}
