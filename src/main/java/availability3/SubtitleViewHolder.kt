/*
 * Puts a subtitle into subtitleText; a null model sets null text, clearing what a reused row
 * showed before.
 */
package availability3

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.AvailabilitySubtitleBinding

class SubtitleViewHolder(parentView: ViewGroup) :
    BindingViewHolder<AvailabilitySubtitleBinding>(
        parentView,
        AvailabilitySubtitleBinding::inflate
    ) {
    fun bind(uiModel: AvailabilitySubtitleUIModel?) {
        getBinding().subtitleText.text = uiModel?.subtitle
    }
}
