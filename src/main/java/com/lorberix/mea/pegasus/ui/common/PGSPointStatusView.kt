/*
 * Dashboard card for loyalty points that shows either an empty layout or a filled one with the
 * total and up to three expiry rows. bindModel chooses the layout from the model's points flag.
 * The accessor properties read their views from the filled part of the binding, and displayedChild
 * keeps one of the two layouts visible. The loading animation follows the model's requesting flag
 * in both states.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import animation.getStringRes
import animation.setVisible
import app.dashboard.model.DashboardItem
import app.flow2.PointsFormatter
import app.ui.binding.LayoutPointStatusBinding
import app.util4.DateFormatter
import app.util4.PriceUtils
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.renbefen.pegasus.R
import java.time.LocalDateTime

/**
 * Point status view switching between an empty and a filled point status layout, depending on whether
 * total points are available.
 * [LayoutPointStatusBinding] is used to get the inner views
 */
class PGSPointStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Inflated and attached during construction, so the getters below can be used from the start.
     */
    private val binding = LayoutPointStatusBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private val animationView: LottieAnimationView
        get() { return binding.filledStatus.animationView }

    private val layoutExpire: LinearLayout
        get() { return binding.filledStatus.expireLayout }

    private val layoutExpireFirst: MTSKeyValueLayout
        get() { return binding.filledStatus.expireFirstItem }

    private val layoutExpireSecond: MTSKeyValueLayout
        get() { return binding.filledStatus.expireSecondItem }

    private val layoutExpireThird: MTSKeyValueLayout
        get() { return binding.filledStatus.expireThirdItem }

    private val textViewTotal: PGSTextView
        get() { return binding.filledStatus.totalText }

    // 0 shows the filled status layout, 1 the empty one
    private var displayedChild: Int = 0
        set(value) {
            // Runs only on assignment; the initial 0 skips it, so both layouts keep their XML
            // visibility until the first bindModel.
            field = value
            binding.filledStatus.root.setVisible(value == 0)
            binding.emptyStatus.root.setVisible(value == 1)
        }

    fun bindModel(model: DashboardItem.PointDetailModel) {
        animationView.setVisible(model.isRequesting)
        // With no points, the filled layout's total and expiry rows are left untouched and keep
        // whatever an earlier bind set.
        if (!model.pointsIsNotEmpty) {
            displayedChild = 1
        } else {
            // The total, a space, then the localized points label.
            textViewTotal.text = "${model.totalPoints} ${getStringRes(R.string.pegasusPlus_membership_pointStatus_richPointHint_label)}"
            setLayoutExpiry(model)
            displayedChild = 0
        }
    }

    private fun setLayoutExpiry(model: DashboardItem.PointDetailModel) {
        // Without an expiry date the whole block is hidden and the three rows are not rebound.
        if (!model.pointsHasExpiredDate) {
            layoutExpire.setVisible(false)
        } else {
            bindExpiryLayout(layoutExpireFirst, model.expirePointPairFirst)
            bindExpiryLayout(layoutExpireSecond, model.expirePointPairSecond)
            bindExpiryLayout(layoutExpireThird, model.expirePointPairThird)
            layoutExpire.setVisible(true)
        }
    }

    private fun bindExpiryLayout(layout: MTSKeyValueLayout, dataPair: Pair<LocalDateTime?, Double?>?) {
        // A null pair passes null to isZero, so whether such a row shows depends on how isZero
        // treats null.
        val visible = !PriceUtils.isZero(dataPair?.second)
        layout.setVisible(visible)
        if (visible) {
            // The points go in the key and the date in the value; null inputs become empty strings
            // through the helpers below.
            layout.setKey(formatPoints(dataPair?.second))
            layout.setValue(formatDate(dataPair?.first))
        }
    }

    fun formatPoints(points: Double?): String {
        // An empty string stands in when the formatter returns null.
        return PointsFormatter.formatPoints(points) ?: ""
    }

    fun formatDate(date: LocalDateTime?): String {
        return date?.let { DateFormatter.format(it) } ?: ""
    }
}
