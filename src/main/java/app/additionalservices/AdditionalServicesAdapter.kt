/*
 * Turns a mixed list of service items into RecyclerView rows with two holder kinds.
 * getItemViewType maps each item's class to a view type. createItemViewHolder builds the matching
 * holder and gives it the matching click callback, and onBindViewHolder hands the item to that
 * holder. The diff callback lets list updates be worked out item by item by comparing the old and
 * new lists.
 */
package app.additionalservices

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter
import app.externalservice.ExternalServiceListViewHolder
import app.externalservice.ExternalServiceUIModel
import internalservice.InternalServiceUiModel
import internalservice.InternalServiceViewHolder

/**
 * Holds two item kinds only, InternalServiceUiModel and ExternalServiceListViewHolder.UIModel. Any other
 * AdditionalServicesUiModel makes getItemViewType throw.
 */
class AdditionalServicesAdapter(
    private val externalServiceClickAction: (externalServiceUiModel: ExternalServiceUIModel) -> Unit,
    private val internalServiceClickAction: (internalServiceUiModel: InternalServiceUiModel) -> Unit
) : DiffListAdapter<AdditionalServicesUiModel, AdditionalServicesViewHolder<*>>(AdditionalServicesDiffCallback()) {

    // View types: 0 = internal service, 1 = external service list
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdditionalServicesViewHolder<*> = when (viewType) {
        0 -> InternalServiceViewHolder(
            parent,
            internalServiceClickAction
        )
        1 -> ExternalServiceListViewHolder(
            parent,
            externalServiceClickAction
        )
        else -> throw IllegalArgumentException("unknown viewType: $viewType")
    }

    /**
     * Relies on getItemViewType having picked a holder of the item's own kind, so each holder
     * binds an item it can render.
     */
    override fun onBindViewHolder(holder: AdditionalServicesViewHolder<*>, position: Int) {
        holder.bind(get(position))
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = get(position)) {
            is InternalServiceUiModel -> 0
            is ExternalServiceListViewHolder.UIModel -> 1
            else -> error("unknown item type ${item::class.java.simpleName}")
        }
    }

    class AdditionalServicesDiffCallback : DiffUtil.ItemCallback<AdditionalServicesUiModel>() {

        override fun areItemsTheSame(
            oldItem: AdditionalServicesUiModel,
            newItem: AdditionalServicesUiModel
        ): Boolean {
            // Items of different kinds are never the same item. Within a kind, identity is full
            // equality, so an item whose fields change counts as removed and reinserted rather
            // than updated.
            return if (oldItem is InternalServiceUiModel && newItem is InternalServiceUiModel) {
                oldItem == newItem
            } else if (oldItem is ExternalServiceListViewHolder.UIModel && newItem is ExternalServiceListViewHolder.UIModel) {
                oldItem == newItem
            } else false
        }

        override fun areContentsTheSame(
            oldItem: AdditionalServicesUiModel,
            newItem: AdditionalServicesUiModel
        ): Boolean {
            // Only reached for items already judged the same, and with identity defined by
            // equality this repeats the same comparison.
            return if (oldItem is InternalServiceUiModel && newItem is InternalServiceUiModel) {
                oldItem == newItem
            } else if (oldItem is ExternalServiceListViewHolder.UIModel && newItem is ExternalServiceListViewHolder.UIModel) {
                oldItem == newItem
            } else false
        }
    }

    companion object {}
}
