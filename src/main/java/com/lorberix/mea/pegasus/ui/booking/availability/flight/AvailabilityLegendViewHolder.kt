/*
 * Binds the legend row that explains the free-cancel, promotion and last-seat markers. Each of the
 * three texts is filled from the model and hidden when its value is null. Tapping the last-seat
 * text shows a grey tooltip above it.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import animation.setVisible
import fo.LegendUIModel
import jq.BaseViewHolder
import m40.TooltipConstants
import app.localization.StringResolver

class AvailabilityLegendViewHolder(parentView : ViewGroup) : BaseViewHolder(parentView, R.layout.list_item_availability_free_cancel) {

    @BindView(R.id.list_item_availability_free_cancel_text_view_title)
    lateinit var textViewFreeCancel: PGSTextView

    @BindView(R.id.list_item_availability_promotion_text_view_title)
    lateinit var textViewPromotion: PGSTextView

    @BindView(R.id.list_item_availability_last_seat_text_view_title)
    lateinit var textViewLastSeat: PGSTextView

    fun bindLegend(model: LegendUIModel) {
        textViewFreeCancel.text = model.freeCancel
        textViewPromotion.text = model.promotion
        // Visibility is set on every bind, so a recycled row hides entries that the new model
        // lacks.
        textViewFreeCancel.setVisible(model.freeCancel != null)
        textViewPromotion.setVisible(model.promotion != null)
        bindLastSeat(model)
    }

    fun bindLastSeat(legendUIModel: LegendUIModel) {
        textViewLastSeat.text = legendUIModel.lastSeat
        textViewLastSeat.setVisible(legendUIModel.lastSeat != null)
        // The listener is reattached on each bind, and it works only while the text is visible.
        textViewLastSeat.setOnClickListener {
            showLastSeatTooltip()
        }
    }

    private fun showLastSeatTooltip() {
        TooltipHelper.showTooltip(
            textViewLastSeat,
            StringResolver.getString(R.string.lastSeatDisplay_text),
            R.style.PGSTooltip_Gray,
            TooltipConstants.PopupPlacement.TOP
        )
    }
}
