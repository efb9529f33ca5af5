/*
 * Defines one RecyclerView holder per port list row type. Each holder inflates its own view
 * binding through the BaseViewHolder constructor and exposes a bind method that the adapter calls
 * with the matching model. Binding copies model text into views and wires clicks, touches or
 * Compose callbacks back to the PortListSelectionOwner, which keeps selection handling out of the
 * rows. Holders are reused across positions, so bind overwrites the text, state and listeners it
 * sets.
 */
package app.port.model

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.cards.BaseViewHolder
import app.permission.PermissionPrompt
import app.theme.Dimens
import app.ui.binding.SingleComposeViewBinding
import app.ui.binding.ListItemPortSelectionContentBinding
import app.ui.binding.PortSelectionDirectFlightsBinding
import app.ui.binding.ListItemPortSelectionHeaderBinding
import app.ui.binding.PortSelectionNoContentBinding
import animation.setVisible
import com.renbefen.pegasus.R

internal sealed class PortListViewHolder<VB : ViewBinding>(
    parent: ViewGroup,
    viewBindingInflater: (
        (LayoutInflater, ViewGroup, Boolean) -> VB
    )
) : BaseViewHolder<VB>(parent, viewBindingInflater) {

    class PortHeaderViewHolder(
        parent: ViewGroup
    ) : PortListViewHolder<ListItemPortSelectionHeaderBinding>(
        parent,
        ListItemPortSelectionHeaderBinding::inflate
    ) {
        fun bind(
            model: PortListHeaderUIModel,
            portListSelectionOwner: PortListSelectionOwner
        ) {
            binding.headerTextView.text = model.headerTitle

            // Visibility is set on each bind so a recycled holder does not keep an earlier
            // header's state. The click listener is attached only when the layout is shown.
            val showDestinations = model.showTalsaLio
            binding.destinationsLayout.setVisible(showDestinations)
            if (showDestinations) {
                binding.destinationsLayout.setOnClickListener {
                    portListSelectionOwner.onHeaderClick()
                }
            }
        }
    }

    class PortContentViewHolder(
        private val parent: ViewGroup
    ) : PortListViewHolder<ListItemPortSelectionContentBinding>(
        parent,
        ListItemPortSelectionContentBinding::inflate
    ) {
        fun bind(
            model: PortContentUIModel,
            portListSelectionOwner: PortListSelectionOwner
        ) {
            binding.portName.text = model.portName
            binding.countryName.text = model.countryName

            binding.root.setOnClickListener {
                portListSelectionOwner.onPortSelected(model)
            }

            // Gives press feedback by hand. ACTION_DOWN paints grey and returns false, so the
            // view's own touch handling still runs. ACTION_UP restores white and returns true,
            // which skips that handling, so performClick is called here to fire the click listener
            // above. ACTION_CANCEL, for example when the list takes the gesture to scroll,
            // restores white without a click.
            binding.root.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.root.setBackgroundColor(
                            ContextCompat.getColor(parent.context, R.color.grey100)
                        )
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        binding.root.setBackgroundColor(
                            ContextCompat.getColor(parent.context, R.color.c_ffffff)
                        )
                        view.performClick()
                        true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        binding.root.setBackgroundColor(
                            ContextCompat.getColor(parent.context, R.color.c_ffffff)
                        )
                        false
                    }
                    else -> false
                }
            }
        }
    }

    class PortNoContentViewHolder(
        parent: ViewGroup
    ) : PortListViewHolder<PortSelectionNoContentBinding>(
        parent,
        PortSelectionNoContentBinding::inflate
    ) {
        fun bind(model: PortListNoAvailablePortUIModel) {
            binding.run {
                titleTextView.text = model.title
                messageTextView.text = model.message
            }
        }
    }

    class PortDirectFlightsViewHolder(
        parent: ViewGroup
    ) : PortListViewHolder<PortSelectionDirectFlightsBinding>(
        parent,
        PortSelectionDirectFlightsBinding::inflate
    ) {
        fun bind(
            model: PortListDirectFlightsUIModel,
            portListSelectionOwner: PortListSelectionOwner
        ) {
            // By the time the click listener runs, the checkbox has already toggled itself, so the
            // owner receives the new state. For example, a box bound unchecked reports true on its
            // first tap.
            binding.checkbox.apply {
                isChecked = model.isChecked
                setOnClickListener {
                    portListSelectionOwner.onDirectFlightsChecked(isChecked)
                }
            }
        }
    }

    class PortLocationPermissionViewHolder(
        parent: ViewGroup
    ) : PortListViewHolder<SingleComposeViewBinding>(
        parent,
        SingleComposeViewBinding::inflate
    ) {
        fun bind(
            model: PortListLocationPermissionUIModel,
            portListSelectionOwner: PortListSelectionOwner
        ) {

            // setContent replaces the Compose content on each bind, so a reused holder shows the
            // current model's title and button text. Both prompt buttons only report to the owner;
            // the holder itself does not remove the row.
            binding.root.setContent {
                PermissionPrompt(
                    title = model.title,
                    buttonText = model.buttonText,
                    modifier = Modifier
                        .padding(vertical = Dimens.space16),
                    onPermissionButtonClick = {
                        portListSelectionOwner.onPermissionAllowed()
                    },
                    onCloseButtonClick = {
                        portListSelectionOwner.onPermissionDenied()
                    }
                )
            }
        }
    }
}
