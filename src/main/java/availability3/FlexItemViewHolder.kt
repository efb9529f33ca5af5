/*
 * Binds a flex availability row: the first non-null model builds a FlexAreaController over the
 * item view, and each model is then handed to that controller.
 */
package availability3

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.AvailabilityFlexBinding
import com.lorberix.mea.pegasus.ui.booking.availability.expandableview.AvailabilityFlexItemView

class FlexItemViewHolder(
    parentView: ViewGroup,
    listener: FlexAreaController.FlexListener?
) : BindingViewHolder<AvailabilityFlexBinding>(parentView, AvailabilityFlexBinding::inflate) {

    private val presenter: FlexAreaController by lazy {
        createPresenter(listener)
    }

    fun bind(uiModel: FlexUiModel?) {
        // A null model leaves the row showing whatever was bound before.
        uiModel?.let { presenter.bindModel(it) }
    }

    companion object {
        private fun FlexItemViewHolder.createPresenter(
            listener: FlexAreaController.FlexListener?
        ): FlexAreaController {
            // The inflated root must be an AvailabilityFlexItemView, otherwise this cast throws.
            val view = this.itemView as AvailabilityFlexItemView
            return FlexAreaController(view, listener)
        }
    }
}
