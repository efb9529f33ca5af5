/*
 * Binds the availability legend row with its free-cancel, promotion and last-seat texts. Each text
 * is shown only when its message is non-null, and tapping the last-seat text shows a tooltip.
 */
package availability3

import android.view.View
import android.view.ViewGroup
import animation.setVisible
import app.cards.BindingViewHolder
import app.localization.LocalizedStrings
import app.ui.binding.ListItemAvailabilityFreeCancelBinding
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import nb0.e_2

class AvailabilityFreeCancelViewHolder(parentView: ViewGroup) :
    BindingViewHolder<ListItemAvailabilityFreeCancelBinding>(
        parentView,
        ListItemAvailabilityFreeCancelBinding::inflate,
    ) {
    /**
     * A null model blanks and hides all three texts.
     */
    fun bind(model: AvailabilityLegendUIModel?) {
        binding.freeCancelTitle.text = model?.freeCancelMessage
        binding.promotionTitle.text = model?.promotionMessage

        binding.freeCancelTitle.setVisible(model?.freeCancelMessage != null)
        binding.promotionTitle.setVisible(model?.promotionMessage != null)

        bindTooltipIcon(model)
    }

    fun bindTooltipIcon(model: AvailabilityLegendUIModel?) {
        val lastSeatTitle = binding.lastSeatTitle
        lastSeatTitle.text = model?.lastSeatMessage
        lastSeatTitle.setVisible(model?.lastSeatMessage != null)

        // The listener is set on every bind, even when the text is hidden. The tooltip text comes
        // from localized strings, not from the model.
        lastSeatTitle.setOnClickListener { v: View -> showLastSeatTooltip(v) }
    }

    private fun showLastSeatTooltip(view: View) {
        TooltipHelper.showSimpleTooltip(
            view,
            LocalizedStrings.getString(R.string.lastSeatDisplay_text),
            R.style.PGSTooltip_Gray,
            e_2.e_3.TOP,
        )
    }
}
