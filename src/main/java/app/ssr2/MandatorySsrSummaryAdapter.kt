/*
 * Shows one card per flight segment, with its title and with seat and meal lines joined by
 * newlines. A section's heading is hidden when it has no lines. Diffing treats cards with the same
 * segmentId as the same item and redraws a card when any field differs.
 */
package app.ssr2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import com.lorberix.mea.pegasus.databinding.ItemMandatorySsrSummaryCardBinding

class MandatorySsrSummaryAdapter : DiffListAdapter<MandatorySsrSummaryFlightUIModel, MandatorySsrSummaryAdapter.MandatorySsrSummaryViewHolder>(MandatorySsrSummaryDiff()) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): MandatorySsrSummaryViewHolder {
        return MandatorySsrSummaryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MandatorySsrSummaryViewHolder, position: Int) {
        // get(position) comes from DiffListAdapter and provides the model for this row.
        holder.bind(get(position))
    }

    inner class MandatorySsrSummaryViewHolder(parent: ViewGroup) : BindingViewHolder<ItemMandatorySsrSummaryCardBinding>(parent, ItemMandatorySsrSummaryCardBinding::inflate) {
        fun bind(model: MandatorySsrSummaryFlightUIModel) {
            // For example, ["Ann - 12A", "Bob - 12B"] becomes two lines. An empty list becomes an
            // empty string.
            val seatTexts = model.seatList.joinToString("\n")
            val mealTexts = model.mealList.joinToString("\n")
            binding.run {
                itemMandatorySsrSummaryCardTextViewFlightDestination.text = model.title
                // Visibility depends only on whether the joined text is empty, so an empty list
                // hides the heading.
                itemMandatorySsrSummaryCardTextViewTitleSeat.setVisible(seatTexts.isNotEmpty())
                itemMandatorySsrSummaryCardTextViewTitleMeal.setVisible(mealTexts.isNotEmpty())
                // Content is set even when empty, which clears old text from a reused holder.
                itemMandatorySsrSummaryCardTextViewContentSeat.setTextKeepBounds(seatTexts)
                itemMandatorySsrSummaryCardTextViewContentMeal.setTextKeepBounds(mealTexts)
            }
        }
    }

    class MandatorySsrSummaryDiff : DiffUtil.ItemCallback<MandatorySsrSummaryFlightUIModel>() {
        override fun areContentsTheSame(oldItem: MandatorySsrSummaryFlightUIModel, newItem: MandatorySsrSummaryFlightUIModel): Boolean {
            // Data-class equality compares title and both lists as well.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MandatorySsrSummaryFlightUIModel, newItem: MandatorySsrSummaryFlightUIModel): Boolean {
            // The segment identity lets a changed card update in place instead of being replaced.
            return oldItem.segmentId == newItem.segmentId
        }
    }
}
