/*
 * Fills the points card from a PointDetailModel and drives every part's visibility from the
 * model's request flags. A loading animation runs while isRequesting is set. The category chart
 * appears only when categories have loaded with both lists non-empty. The amount, expiry list and
 * details button appear once member-card details are no longer requesting. The separator is first
 * shown only while those details are still requesting. After the details load, it shows only when
 * allExpired() on the expiry data is false.
 */
package app.membership.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoDashboard
import com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoExpiration
import com.renbefen.pegasus.R
import animation.setVisible
import app.cards.BindingViewHolder
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileListener
import app.flow2.PointsFormatter
import app.localization.getString
import app.points.dashboard.DashboardItem as PointInfoCategoryModel
import app.points.dashboard.PointInfoDashboardModel
import app.points.dashboard.PointInfoExpirationItemModel
import app.points.dashboard.PointInfoExpirationModel
import app.ui.binding.ProfilePointDetailBinding
import app.util4.PriceUtils

class PointDetailViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
) : BindingViewHolder<ProfilePointDetailBinding>(
    parent,
    PointDetailInflater,
) {

    object PointDetailInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfilePointDetailBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ProfilePointDetailBinding =
            ProfilePointDetailBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Each view accessor reads through binding on every access, so it always refers to the current
     * binding's view.
     */
    private val statusSeparator: View
        get() = binding.separator
    private val statusDashboard: PointInfoDashboard
        get() = binding.dashboard

    private val detailsButton: LinearLayout
        get() = binding.detailsButton

    private val expirationView: PointInfoExpiration
        get() = binding.expiration

    private val loadingAnimation: LottieAnimationView
        get() = binding.loadingAnimation

    private val statusTitle: PGSTextView
        get() = binding.amount.titleTextView

    private val statusAmount: PGSTextView
        get() = binding.amount.amountTextView

    private val statusContainer: LinearLayout
        get() = binding.amount.containerLayout

    /**
     * The visibility calls run before any data binding. Later steps can therefore override them,
     * as the separator does once details are ready.
     */
    fun bind(item: DashboardItem.PointDetailModel) {
        loadingAnimation.setVisible(item.isRequesting)
        statusDashboard.setVisible(hasPointDetails(item))
        expirationView.setVisible(item.isMemberCardDetailsNotRequesting)
        statusContainer.setVisible(item.isMemberCardDetailsNotRequesting)
        detailsButton.setVisible(item.isMemberCardDetailsNotRequesting)
        statusSeparator.setVisible(!item.isMemberCardDetailsNotRequesting)
        if (item.isRequesting) {
            loadingAnimation.playAnimation()
            // While a request runs, any earlier click handler is removed. The details button is
            // only wired again when member-card details are ready.
            detailsButton.setOnClickListener(null)
        } else {
            loadingAnimation.pauseAnimation()
        }
        // hasPointDetails also rejects a null response, so toPointChart is called only once both
        // category lists have entries.
        if (item.isDashboardCategoriesNotRequesting && hasPointDetails(item)) {
            statusDashboard.bind(item.toPointChart())
        }

        if (item.isMemberCardDetailsNotRequesting) {
            bindPointStatus(item)
            val expiryData = item.toExpiryData()
            expirationView.bind(expiryData)
            // This overrides the visibility set by the earlier separator call. With details ready,
            // the separator shows only if some expiry entry is not expired.
            statusSeparator.setVisible(!expiryData.allExpired())
            // The click handler is attached only in this branch, so the button does nothing until
            // details have loaded.
            setupDetailsClick()
        }
    }

    private fun DashboardItem.PointDetailModel.toPointChart() = PointInfoDashboardModel(
        userPoints = PriceUtils.toDouble(rawUserPoints),
        dashboardItemsDomestic = dashboardCategoriesResponse?.domesticCategoryList.orEmpty()
            .map { PointInfoCategoryModel(it) },
        dashboardItemsInternational = dashboardCategoriesResponse?.internationalCategoryList.orEmpty()
            .map { PointInfoCategoryModel(it) }
    )

    /**
     * Always builds three expiry slots. A missing pair gives a slot whose two values are both
     * null, rather than a missing slot.
     */
    private fun DashboardItem.PointDetailModel.toExpiryData() = PointInfoExpirationModel(
        firstPointToExpire = PointInfoExpirationItemModel(
            expirePointPairFirst?.first, expirePointPairFirst?.second
        ),
        secondPointToExpire = PointInfoExpirationItemModel(
            expirePointPairSecond?.first, expirePointPairSecond?.second
        ),
        thirdPointToExpire = PointInfoExpirationItemModel(
            expirePointPairThird?.first, expirePointPairThird?.second
        )
    )

    /**
     * Requires categories not to be requesting, a non-null response, and entries in both lists.
     * For example, three domestic categories with an empty international list returns false, and
     * the chart stays hidden.
     */
    private fun hasPointDetails(item: DashboardItem.PointDetailModel): Boolean {
        return (!item.isDashboardCategoriesRequesting && item.dashboardCategoriesResponse != null) &&
                (item.dashboardCategoriesResponse.domesticCategoryList.isNotEmpty() &&
                        item.dashboardCategoriesResponse.internationalCategoryList.isNotEmpty())
    }

    private fun bindPointStatus(item: DashboardItem.PointDetailModel) {
        // The title text is chosen by whether the raw points convert to a value PriceUtils treats
        // as zero. A zero total gets its own information text.
        statusTitle.text = getString(
            if (PriceUtils.isZero(PriceUtils.toDouble(item.rawUserPoints)))
                R.string.pegasusPlus_membership_pointStatusArea_zeroTotalPoints_informationText
            else
                R.string.pegasusPlus_membership_pointStatusArea_totalPoints_informationText
        )
        // If the formatter returns null, the amount shows an empty string.
        statusAmount.text =
            PointsFormatter.formatPoints(item.rawUserPoints, false, false).orEmpty()
    }

    private fun setupDetailsClick() {
        detailsButton.setOnClickListener {
            listener.onPointsClicked()
        }
    }
}
