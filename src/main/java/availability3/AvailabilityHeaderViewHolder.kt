/*
 * Inflates the availability header layout and shows a header model's title in its secondary text
 * view; the nested inflater is one shared function object passed to BindingViewHolder.
 */
package availability3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.AvailabilityHeaderBinding

class AvailabilityHeaderViewHolder(parentView: ViewGroup) :
    BindingViewHolder<AvailabilityHeaderBinding>(parentView, AvailabilityHeaderInflater.instance) {

    fun bindUiModel(uiModel: AvailabilityHeaderUIModel?) {
        // A null model sets null text, which clears any title left over from the view's previous
        // binding.
        binding.secondaryText.text = uiModel?.title
    }

    class AvailabilityHeaderInflater :
        (LayoutInflater, ViewGroup, Boolean) -> AvailabilityHeaderBinding {
        companion object {
            val instance = AvailabilityHeaderInflater()
        }

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            AvailabilityHeaderBinding.inflate(inflater, parent, attachToParent)
    }
}
