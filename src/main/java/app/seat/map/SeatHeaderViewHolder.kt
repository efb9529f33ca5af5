/*
 * Holds the header row's view, inflated through SeatHeaderBinding; the adapter binds no data to
 * it.
 */
package app.seat.map

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.SeatHeaderBinding

class SeatHeaderViewHolder(parent: ViewGroup) :
    BindingViewHolder<SeatHeaderBinding>(parent, SeatHeaderBinding::inflateAndAttach)
