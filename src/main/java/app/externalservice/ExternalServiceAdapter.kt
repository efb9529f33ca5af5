/*
 * Shows external services as a horizontal list of clickable cards. This adapter makes one
 * ExternalServiceViewHolder per item, hands each the same click callback, and binds the item at
 * the given position. The diff callback compares whole models in both checks.
 */
package app.externalservice

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter

class ExternalServiceAdapter constructor(
    private val externalServiceClickAction: (ExternalServiceUIModel) -> Unit
) : DiffListAdapter<
        ExternalServiceUIModel,
        ExternalServiceViewHolder
        >(
    ExternalServiceDiffCallback()
) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ExternalServiceViewHolder {
        // Every holder gets the same click callback, so one handler serves all items.
        return ExternalServiceViewHolder(
            parent = parent,
            externalServiceClickAction
        )
    }

    override fun onBindViewHolder(holder: ExternalServiceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ExternalServiceDiffCallback : DiffUtil.ItemCallback<ExternalServiceUIModel>() {
        override fun areItemsTheSame(
            oldItem: ExternalServiceUIModel,
            newItem: ExternalServiceUIModel
        ): Boolean {
            // Items match only when every field is equal. Changing any field, such as the title,
            // makes DiffUtil treat the item as removed and re-inserted rather than updated in
            // place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ExternalServiceUIModel,
            newItem: ExternalServiceUIModel
        ): Boolean {
            // This check runs only after areItemsTheSame returned true, so it always returns true
            // here.
            return oldItem == newItem
        }
    }
}
