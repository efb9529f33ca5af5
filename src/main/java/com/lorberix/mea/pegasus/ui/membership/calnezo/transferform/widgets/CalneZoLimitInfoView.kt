package com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.TextViewUIModel
import app.flow2.PointsFormatter
import app.ui.binding.CalneZoLimitInfoBinding
import pgs.transfer.CalneZoLimit

/**
 * One of the point transfer's limits (sending or receiving): its title, and what is left of the
 * points and of the transfers against their totals.
 */
class CalneZoLimitInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CalneZoLimitInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(limit: CalneZoLimit, labelInfo: TextViewUIModel) {
        binding.title.text = labelInfo.text
        labelInfo.drawableResId?.let {
            binding.title.setDrawableWithIntrinsicBounds(
                drawableResId = it,
                drawablePosition = labelInfo.drawablePosition ?: 0,
                drawableTintId = labelInfo.tintId
            )
        }
        binding.remainingPointValue.text = "${PointsFormatter.formatPoints(limit.totalPointLimitRemaining, false, false).orEmpty()} / " +
            PointsFormatter.formatPoints(limit.totalPointLimit, false, false).orEmpty()
        binding.remainingTransactionValue.text = "${limit.pointCountLimitRemaining} / ${limit.pointCountLimit}"
    }
}
