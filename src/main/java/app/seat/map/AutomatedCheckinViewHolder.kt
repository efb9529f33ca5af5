/*
 * Shows one seat-map row holding an automated check-in notice. `bind` copies the model's message
 * image and text into the inflated layout. A click on the info image opens a gray tooltip above it
 * with a localized explanation. The view properties are getters, so each access reads straight
 * from `binding`.
 */
package app.seat.map

import android.view.View
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.localization.LocalizedStrings
import app.ui.binding.SeatAutomatedCheckinBinding
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import nb0.Tooltip

internal class AutomatedCheckinViewHolder(parent: ViewGroup) : BindingViewHolder<SeatAutomatedCheckinBinding>(
    parent,
    SeatAutomatedCheckinBinding::inflate
) {
    private val imageInfoView: PGSImageView get() = binding.infoImage
    val imageMessageView: PGSImageView get() = binding.messageImage
    private val textMessageView: PGSTextView get() = binding.messageText

    init {
        // The listener is set once in `init`, so it stays in place when the holder is rebound to
        // other models. `showTooltip` anchors on `imageInfoView`, which is the clicked view here.
        imageInfoView.setOnClickListener { showTooltip(it) }
    }

    fun bind(uiModel: SeatAutomatedCheckinUIModel) {
        imageMessageView.setImageResource(uiModel.messageImage)
        textMessageView.setText(uiModel.message)
    }

    private fun showTooltip(view: View) {
        TooltipHelper.showTooltip(
            imageInfoView,
            LocalizedStrings.getString(R.string.automatedCheckin_toolTip_message),
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.TOP
        )
    }
}
