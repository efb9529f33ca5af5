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
     * If the model or a message is null, that title is left empty and hidden.
     */
    fun bind(model: AvailabilityLegendUIModel?) {
        binding.listItemAvailabilityFreeCancelTextViewTitle.text = model?.getFreeCancelMessage()
        binding.listItemAvailabilityPromotionTextViewTitle.text = model?.getPromotionMessage()

        binding.listItemAvailabilityFreeCancelTextViewTitle.setVisible(model?.getFreeCancelMessage() != null)
        binding.listItemAvailabilityPromotionTextViewTitle.setVisible(model?.getPromotionMessage() != null)

        bindTooltipIcon(model)
    }

    fun bindTooltipIcon(model: AvailabilityLegendUIModel?) {
        val lastSeatTitle = binding.lastSeatTitle
        lastSeatTitle.text = model?.getLastSeatMessage()
        lastSeatTitle.setVisible(model?.getLastSeatMessage() != null)

        // The listener is set even when the last-seat title is hidden, and each bind replaces it.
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
