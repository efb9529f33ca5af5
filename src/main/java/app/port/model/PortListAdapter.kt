/*
 * Shows port-selection rows built from the sealed PortListUIModel types in a RecyclerView.
 * getItemViewType maps each model subtype to a fixed integer, and createItemViewHolder turns that
 * integer back into the matching holder. onBindViewHolder casts the item at the position to the
 * model that holder expects and passes the shared PortListSelectionOwner for callbacks.
 * PortListDiffCallback lets DiffUtil match rows between an old and a new list.
 */
package app.port.model

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter

internal class PortListAdapter(
    private val portListSelectionOwner: PortListSelectionOwner
) : DiffListAdapter<PortListUIModel, PortListViewHolder<*>>(
    PortListDiffCallback()
) {
    class PortListDiffCallback : DiffUtil.ItemCallback<PortListUIModel>() {
        override fun areItemsTheSame(
            oldItem: PortListUIModel,
            newItem: PortListUIModel
        ): Boolean {
            // Row identity depends on the subtype. Headers match by title, and ports match by name
            // and country together. The no-port and direct-flights rows count as a single row
            // each, so only their contents can change. Mixed subtypes, and any two
            // location-permission items, fall to else, so DiffUtil removes the old row and inserts
            // the new one.
            return when {
                oldItem is PortListHeaderUIModel && newItem is PortListHeaderUIModel -> {
                    oldItem.headerTitle == newItem.headerTitle
                }
                oldItem is PortContentUIModel && newItem is PortContentUIModel -> {
                    oldItem.portName == newItem.portName &&
                        oldItem.countryName == newItem.countryName
                }
                oldItem is PortListNoAvailablePortUIModel && newItem is PortListNoAvailablePortUIModel -> {
                    true
                }
                oldItem is PortListDirectFlightsUIModel && newItem is PortListDirectFlightsUIModel -> {
                    true
                }
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: PortListUIModel,
            newItem: PortListUIModel
        ): Boolean {
            // Items have the same contents when they are equal
            return oldItem == newItem
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PortListViewHolder<*> {
        // These integers must stay in step with getItemViewType: 0 header, 1 port, 2 no-port
        // message, 3 direct-flights checkbox, 4 location-permission prompt. Any other number
        // throws.
        return when (viewType) {
            0 -> {
                PortListViewHolder.PortHeaderViewHolder(parent)
            }
            1 -> {
                PortListViewHolder.PortContentViewHolder(parent)
            }
            2 -> {
                PortListViewHolder.PortNoContentViewHolder(parent)
            }
            3 -> {
                PortListViewHolder.PortDirectFlightsViewHolder(parent)
            }
            4 -> {
                PortListViewHolder.PortLocationPermissionViewHolder(parent)
            }
            else -> {
                throw IllegalArgumentException(
                    "Unsupported UI model type received"
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: PortListViewHolder<*>,
        position: Int
    ) {
        // Each cast holds because the holder was created for this position's view type. The
        // no-content row gets no owner because it binds no listeners.
        when (holder) {
            is PortListViewHolder.PortHeaderViewHolder -> {
                holder.bind(
                    model = this[position] as PortListHeaderUIModel,
                    portListSelectionOwner = portListSelectionOwner
                )
            }
            is PortListViewHolder.PortContentViewHolder -> {
                holder.bind(
                    model = this[position] as PortContentUIModel,
                    portListSelectionOwner = portListSelectionOwner
                )
            }
            is PortListViewHolder.PortNoContentViewHolder -> {
                holder.bind(
                    model = this[position] as PortListNoAvailablePortUIModel
                )
            }
            is PortListViewHolder.PortDirectFlightsViewHolder -> {
                holder.bind(
                    model = this[position] as PortListDirectFlightsUIModel,
                    portListSelectionOwner = portListSelectionOwner
                )
            }
            is PortListViewHolder.PortLocationPermissionViewHolder -> {
                holder.bind(
                    model = this[position] as PortListLocationPermissionUIModel,
                    portListSelectionOwner = portListSelectionOwner
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new PortListUIModel subtype will not compile until it
        // gets a number here. That number then needs a branch in createItemViewHolder too.
        return when (this[position]) {
            is PortListHeaderUIModel -> 0
            is PortContentUIModel -> 1
            is PortListNoAvailablePortUIModel -> 2
            is PortListDirectFlightsUIModel -> 3
            is PortListLocationPermissionUIModel -> 4
        }
    }
}
