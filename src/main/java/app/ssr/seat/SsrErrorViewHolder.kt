/*
 * Shows an error row in a recycler list and wires its action button to a listener. The row binding
 * is inflated through ErrorViewInflater, and the listener reaches the button through the
 * actionListener setter. bind copies an ErrorUiModel into the error view's own model, picks the
 * button text, and hides the button when neither retry nor main menu is offered.
 */
package app.ssr.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import databinding.ListItemSsrListErrorViewBinding
import app.localization.LocalizedStrings
import app.flow2.ResourceUtils
import app.cards.BindingViewHolder

class SsrErrorViewHolder(parentView: ViewGroup, buttonActionListener: (View) -> Unit) : BindingViewHolder<ListItemSsrListErrorViewBinding>(parentView, ErrorViewInflater) {

    /**
     * Assigning a listener also installs it on the error view's action button, so replacing it
     * later rewires the button.
     */
    var actionListener: (View) -> Unit = {}
        set(value) {
            field = value
            errorView.setActionButtonClickListener(field)
        }

    init {
        // The constructor's listener goes through the setter, so the button is wired as soon as
        // the holder exists.
        actionListener = buttonActionListener
        errorView.setElevation(ResourceUtils.getDimension(R.dimen.seat_screen_rowlist_elevation))
    }

    /**
     * This is a getter with no backing field, so it reads through the binding on each access and
     * is usable from the init block above.
     */
    private val errorView: PGSErrorView get() = binding.listItemSsrListPgsErrorView

    fun bind(uiModel: ErrorUiModel) {
        (itemView as? PGSErrorView)?.apply {
            this.uiModel = this.uiModel.copy(
                uiModel.actionTextRes,
                message = uiModel.message.toString(),
                buttonText = LocalizedStrings.getString(
                    if (uiModel.isActionMainMenu)
                        R.string.general_goToMainMenu_button
                    else
                        R.string.general_tryAgain_button
                )
            )

            // Only a retry or main-menu action gets a button; for any other model the button is
            // hidden.
            if (!(uiModel.isActionRetry || uiModel.isActionMainMenu)) {
                hideActionButton()
            }
        }
    }

    companion object {
        /**
         * Handed to the base holder as its inflate function; it creates the row binding inside the
         * given parent.
         */
        private object ErrorViewInflater : Function3<LayoutInflater, ViewGroup, Boolean, ListItemSsrListErrorViewBinding> {
            override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ListItemSsrListErrorViewBinding {
                return ListItemSsrListErrorViewBinding.inflate(layoutInflater, parent, attachToParent)
            }
        }
    }
}
