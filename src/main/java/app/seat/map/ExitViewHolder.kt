/*
 * Holds the inflated layout for an exit row and has no binding logic.
 */
package app.seat.map

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.ListItemSeatExitBinding

internal class ExitViewHolder(parent: ViewGroup) : BindingViewHolder<ListItemSeatExitBinding>(
    parent,
    ListItemSeatExitBinding::inflate
)
