/*
 * Shows each currency code as a selectable grid cell, setting the cell's text to the code and its
 * selected state from the model's checked flag. A click hands the code to the listener given to
 * the adapter. The diff callback keys items by code, so a changed model is rebound in place.
 */
package app.settings.currency

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import app.ui.binding.ItemCurrencyBinding
import currency.CurrencyUIModel

class CurrencyBottomSheetAdapter(
    private val onSelectionListener: (String) -> Unit,
) : DiffListAdapter<CurrencyUIModel, CurrencyBottomSheetAdapter.CurrencyViewHolder>(
    CurrencyBottomSheetAdapter.CurrencyDiffCallback()
) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = CurrencyViewHolder(parent)

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        holder.bind(get(position), onSelectionListener)
    }

    inner class CurrencyViewHolder(parent: ViewGroup)
        : BindingViewHolder<ItemCurrencyBinding>(parent, ItemCurrencyBinding::inflate) {

        fun bind(model: CurrencyUIModel, onSelectionListener: (String) -> Unit) {
            binding.root.run {
                isSelected = model.checked
                text = model.code

                // The listener is set again on every bind, so a recycled holder reports the code
                // of the model it now shows, not one it showed earlier.
                setOnClickListener {
                    onSelectionListener(model.code)
                }
            }
        }
    }

    class CurrencyDiffCallback : DiffUtil.ItemCallback<CurrencyUIModel>() {

        /**
         * This uses the model's equals, so a change in checked alone makes the cell rebind.
         */
        override fun areContentsTheSame(oldItem: CurrencyUIModel, newItem: CurrencyUIModel) =
            oldItem == newItem

        /**
         * Identity is the code, so if "USD" flips from unchecked to checked it stays in place and
         * is rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: CurrencyUIModel, newItem: CurrencyUIModel) =
            oldItem.code == newItem.code
    }
}
