/*
 * Shows instalment-count rows and reports taps to one optional callback with the row position.
 * setInstalments swaps the whole list and redraws every row. selectInstalment marks one row
 * selected in place, then hands a copied list and the mutated list to a diff helper that uses the
 * two private comparers below.
 */
package app.payment2

import android.view.View
import android.view.ViewGroup
import animation.submitListWithDiff
import recycler.BaseRecyclerAdapter
import com.lorberix.mea.pegasus.ui.payment.CardInstalmentCountViewHolder

class InstalmentCountAdapter(
    installmentList: List<CardInstallmentCountModel> = mutableListOf()
) : BaseRecyclerAdapter<CardInstalmentCountViewHolder>() {

    var installments: List<CardInstallmentCountModel> = installmentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardInstalmentCountViewHolder {
        return CardInstalmentCountViewHolder(parentView = parent)
    }

    fun getItem(position: Int) = installments[position]

    private var onItemClick: ((View, Int) -> Unit)? = null

    /** Told of a tap on a row, with the row's position. */
    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onBindViewHolder(viewHolder: CardInstalmentCountViewHolder, position: Int) {
        viewHolder.bind(installments[position])
        // The position is read when the tap happens, not when the row is bound, so it stays
        // current after rows move; if no callback is set, taps do nothing.
        viewHolder.itemView.setOnClickListener { view -> onItemClick?.invoke(view, viewHolder.bindingAdapterPosition) }
    }

    fun selectInstalment(position: Int) {
        // Copies keep the previous selection state for the diff
        val updatedList = installments.map(CardInstallmentCountModel::copy).toMutableList()
        // Sets selected on only the row at position and clears it on all others; with four rows
        // and position 2, only index 2 ends up true, and an out-of-range position leaves none
        // selected.
        installments.forEachIndexed { index, instalment ->
            instalment.selected = (index == position)
        }
        this.submitListWithDiff(
            updatedList,
            installments,
            ::areItemsTheSame,
            ::areContentsTheSame
        )
    }

    fun setInstalments(installmentList: List<CardInstallmentCountModel>) {
        this.installments = installmentList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = installments.size

    private fun areItemsTheSame(oldItem: CardInstallmentCountModel, newItem: CardInstallmentCountModel): Boolean {
        // Rows are matched by count alone, so two rows with equal counts are taken as the same
        // item.
        return oldItem.installmentCount.count == newItem.installmentCount.count
    }

    private fun areContentsTheSame(oldItem: CardInstallmentCountModel, newItem: CardInstallmentCountModel): Boolean {
        return oldItem == newItem
    }
}
