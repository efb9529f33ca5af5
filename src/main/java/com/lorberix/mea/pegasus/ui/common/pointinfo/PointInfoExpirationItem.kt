/*
 * Shows one expiring amount of points with its date, formatting both and hiding the row whenever
 * either text comes out empty.
 */
package com.lorberix.mea.pegasus.ui.common.pointinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import animation.setVisible
import app.flow2.PointsFormatter
import app.points.dashboard.PointInfoExpirationItemModel
import app.ui.binding.PointExpirationItemBinding
import app.util4.formatDate

class PointInfoExpirationItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PointExpirationItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: PointInfoExpirationItemModel?) {

        // A null model passes null points to the formatter, and a null formatter result becomes
        // empty text.
        val pointsText: CharSequence = PointsFormatter.formatPoints(model?.pointsToExpire, true, false) ?: ""
        val dateText: CharSequence = model?.pointsToExpireDate?.formatDate() ?: ""

        // Both texts are required: a null model or a missing date gives empty date text, so the
        // row is hidden instead of showing half an entry.
        if (pointsText.isEmpty() || dateText.isEmpty()) {
            binding.root.setVisible(false)
            return
        }
        binding.root.setVisible(true)
        binding.pointText.text = pointsText
        binding.expireDateText.text = dateText
    }
}
