/*
 * Shows the selected-flight card inside a FrameLayout row by handing each model to a
 * SelectedFlightCardHolder.
 */
package availability3

import android.view.ViewGroup
import android.widget.FrameLayout
import app.cards.BindingViewHolder
import app.ui.binding.FrameSingleComposeViewBinding

class ComposeViewHolder(parentView: ViewGroup) :
    BindingViewHolder<FrameSingleComposeViewBinding>(
        parentView,
        FrameSingleComposeViewBinding::inflate
    ) {

    /**
     * Created on first use and then reused across rebinds; itemView must be a FrameLayout or the
     * cast throws.
     */
    private val composeHolder by lazy { createComposeView(this) }

    fun bind(uiModel: SelectedFlightUiModel?) {
        // A null model leaves whatever card was last bound in place.
        uiModel ?: return
        getComposeView().bind(uiModel)
    }

    fun getComposeView(): SelectedFlightCardHolder = composeHolder

    private fun createComposeView(holder: ComposeViewHolder): SelectedFlightCardHolder {
        return SelectedFlightCardHolder(holder.itemView as FrameLayout)
    }
}
