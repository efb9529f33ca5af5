/*
 * Shows up to three upcoming point expirations and hides the whole block when the model reports
 * all points expired; otherwise each of the three rows is bound and may hide itself.
 */
package com.lorberix.mea.pegasus.ui.common.pointinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import animation.setVisible
import app.points.dashboard.PointInfoExpirationModel
import app.ui.binding.PointInfoExpirationBinding

class PointInfoExpiration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PointInfoExpirationBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: PointInfoExpirationModel) {
        // Returning early leaves the three rows unbound, so they keep whatever they last showed.
        if (model.allExpired()) {
            binding.root.setVisible(false)
            return
        }
        binding.root.setVisible(true)
        binding.firstItem.bind(model.firstPointToExpire)
        binding.secondItem.bind(model.secondPointToExpire)
        binding.thirdItem.bind(model.thirdPointToExpire)
    }
}
