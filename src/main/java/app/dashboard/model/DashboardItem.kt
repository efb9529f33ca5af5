/*
 * Defines the parcelable items of a membership dashboard as one sealed hierarchy, so each row type
 * can be handed between Android components and matched exhaustively. Items that show a fixed
 * string resource extend TitledItem and default their titleRes to a specific string.
 * PointDetailModel holds the only changing state: formatted and raw point totals, up to three
 * expiry date/amount pairs, and two flags for outstanding requests. setData copies member card
 * data into it, and isDifferentFrom compares against the same derived values, so a caller can skip
 * a needless copy.
 */
package app.dashboard.model

import android.os.Parcelable
import androidx.annotation.StringRes
import app.flow2.PointsFormatter
import app.model3.DestinationCategories
import app.model3.MemberCardDetail
import app.fendeto.PartnerInfo
import app.util4.PriceUtils
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

/**
 * Sealed, so a when over DashboardItem must cover every nested subtype.
 */
sealed class DashboardItem : Parcelable {

    @Parcelize
    data class ProfileModel(
        val name: String,
        val startDate: String,
    ) : DashboardItem()

    @Parcelize
    data class SettingsModel(
        @StringRes override val titleRes: Int = R.string.pegasusPlus_membership_pointStatus_accountSettingsProfile_button,
    ) : TitledItem(titleRes)

    @Parcelize
    data class HistoryModel(
        @StringRes override val titleRes: Int = R.string.pegasusPlus_membership_pointStatus_travelInformationProfile_button,
    ) : TitledItem(titleRes)

    /**
     * Both request flags start true, so a new instance counts as loading until data arrives.
     */
    @Parcelize
    data class PointDetailModel(
        val totalPoints: String = "",
        val rawUserPoints: Double? = null,
        val dashboardCategoriesResponse: DestinationCategories? = null,
        val expirePointPairFirst: Pair<LocalDateTime?, Double?>? = null,
        val expirePointPairSecond: Pair<LocalDateTime?, Double?>? = null,
        val expirePointPairThird: Pair<LocalDateTime?, Double?>? = null,
        var memberCardDetailsRequesting: Boolean = true,
        var dashboardCategoriesRequesting: Boolean = true,
    ) : DashboardItem() {

        // Keeps dashboardCategoriesResponse and dashboardCategoriesRequesting as they are.
        fun setData(memberCardDetail: MemberCardDetail?): PointDetailModel {
            // A null memberCardDetail still produces Pair(null, null) for each expiry slot, not a
            // null pair, and clears memberCardDetailsRequesting.
            return copy(
                totalPoints = getTotalPoints(memberCardDetail),
                rawUserPoints = PriceUtils.toDoubleOrNull(memberCardDetail?.totalPoints),
                expirePointPairFirst = Pair(
                    memberCardDetail?.pointsToExpireDate1,
                    memberCardDetail?.pointsToExpire1
                ),
                expirePointPairSecond = Pair(
                    memberCardDetail?.pointsToExpireDate2,
                    memberCardDetail?.pointsToExpire2
                ),
                expirePointPairThird = Pair(
                    memberCardDetail?.pointsToExpireDate3,
                    memberCardDetail?.pointsToExpire3
                ),
                memberCardDetailsRequesting = false,
            )
        }

        /**
         * Reads through isDashboardCategoriesRequesting rather than the raw field.
         */
        val isDashboardCategoriesNotRequesting: Boolean
            get() {
                return !isDashboardCategoriesRequesting
            }

        val isDashboardCategoriesRequesting: Boolean
            get() = dashboardCategoriesRequesting

        val isMemberCardDetailsNotRequesting: Boolean
            get() = !memberCardDetailsRequesting

        /**
         * Stays true until both setData has run and dashboardCategoriesRequesting has been set to
         * false.
         */
        val isRequesting: Boolean
            get() {
                return memberCardDetailsRequesting || isDashboardCategoriesRequesting
            }

        /**
         * Checks the three amounts only, not the dates; with amounts null, 0.0 and 150.0 the
         * result is true, because the third is neither null nor zero.
         */
        val pointsHasExpiredDate: Boolean
            get() {
                return listOf(
                    expirePointPairFirst?.second,
                    expirePointPairSecond?.second,
                    expirePointPairThird?.second
                ).any { !PriceUtils.isNullOrZero(it) }
            }

        /**
         * Empty only when the formatter returned null, which makes getTotalPoints fall back to "".
         */
        val pointsIsNotEmpty: Boolean
            get() {
                return totalPoints.isNotEmpty()
            }

        /**
         * Recomputes each value that setData writes and compares them field by field. A default
         * model holds null pairs, while the derived pairs are Pair(null, null), so a fresh model
         * differs even from a null memberCardDetail.
         */
        fun isDifferentFrom(memberCardDetail: MemberCardDetail?): Boolean {
            return totalPoints != getTotalPoints(memberCardDetail)
                    || rawUserPoints != PriceUtils.toDoubleOrNull(memberCardDetail?.totalPoints) ||
                    expirePointPairFirst != Pair(
                memberCardDetail?.pointsToExpireDate1,
                memberCardDetail?.pointsToExpire1
            ) ||
                    expirePointPairSecond != Pair(
                memberCardDetail?.pointsToExpireDate2,
                memberCardDetail?.pointsToExpire2
            ) ||
                    expirePointPairThird != Pair(
                memberCardDetail?.pointsToExpireDate3,
                memberCardDetail?.pointsToExpire3
            )
        }

        /**
         * Empty string when the formatter returns null, for example when there is no card detail.
         */
        fun getTotalPoints(memberCardDetail: MemberCardDetail?): String {
            return PointsFormatter.formatPoints(memberCardDetail?.totalPoints, true, false) ?: ""
        }
    }

    @Parcelize
    data class YoungBolBolModel(
        @StringRes override val titleRes: Int = R.string.pegasusPlus_membership_jalmeRix_title,
    ) : TitledItem(titleRes)

    @Parcelize
    data class FendeToModel(
        override val titleRes: Int = R.string.pegasusPlus_fendeToConversion_title,
        val partnerInfoList: List<PartnerInfo> = emptyList(),
    ) : TitledItem(titleRes)

    @Parcelize
    data class PointAddModel(
        val infoTitle: String? = null,
    ) : DashboardItem()

    @Parcelize
    data class LogoutModel(
        val title: String? = null,
    ) : DashboardItem()

    @Parcelize
    data class GamificationModel(
        override val titleRes: Int = R.string.pegasusPlus_gamification_gameInformationScreen_title,
        val partnerInfoList: List<PartnerInfo> = emptyList(),
    ) : TitledItem(titleRes)

    @Parcelize
    data class CallCenterModel(
        val phoneNumber: String,
    ) : DashboardItem()

    @Parcelize
    data class CalneZoModel(
        override val titleRes: Int = R.string.pegasusPlus_calneZo_title,
    ) : TitledItem(titleRes)

    @Parcelize
    data class BolBolInvitationModel(
        override val titleRes: Int = R.string.pegasusPlus_bolbolInvitation_bolbolInvitationArea_title,
    ) : TitledItem(titleRes)

    sealed class TitledItem(
        @get:StringRes
        open val titleRes: Int,
    ) : DashboardItem()
}
