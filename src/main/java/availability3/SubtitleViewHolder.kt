package availability3

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.ListItemAvailabilitySubtitleBinding

class SubtitleViewHolder(parentView: ViewGroup) :
    BindingViewHolder<ListItemAvailabilitySubtitleBinding>(
        parentView,
        ListItemAvailabilitySubtitleBinding::inflate
    ) {
    fun bind(uiModel: AvailabilitySubtitleUIModel?) {
        // A null model clears the text, so a recycled row does not keep its old subtitle.
        getBinding().subtitleText.text = uiModel?.subtitle
    }
}
