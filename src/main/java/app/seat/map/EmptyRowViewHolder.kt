/*
 * Holds the inflated layout for an empty seat-map row and has no binding logic.
 */
package app.seat.map

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.ListItemSeatEmptyRowBinding

internal class EmptyRowViewHolder(parent: ViewGroup) : BindingViewHolder<ListItemSeatEmptyRowBinding>(
    parent,
    ListItemSeatEmptyRowBinding::inflate
)
