/*
 * Recycler adapter for freeze options over the passed list itself, not a copy. Taps are only
 * reported to the listener, which decides whether to call selectItem. selectItem moves the
 * selected flag from the old item to the new one and redraws just those rows.
 */
package jaltelix

import android.view.View
import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixItemViewHolder
import recycler.BaseRecyclerAdapter

internal class JalteLixAdapter(private val itemList: ArrayList<OptionUIModel>) :
    BaseRecyclerAdapter<JalteLixItemViewHolder>() {

    private var onOptionSelected: ((View, Int) -> Unit)? = null

    /**
     * Called with the tapped row and its position.
     */
    fun setOnOptionSelectedListener(listener: (View, Int) -> Unit) {
        onOptionSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JalteLixItemViewHolder {
        return JalteLixItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: JalteLixItemViewHolder, position: Int) {
        val model = itemList[position]
        holder.bind(model)
        // Reads bindingAdapterPosition at tap time rather than the bound position, so the index
        // stays current after moves. Nothing fires if no listener is set.
        holder.itemView.setOnClickListener { onOptionSelected?.invoke(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = itemList.size

    fun findSelectedItem() = itemList.find { it.selected }

    /**
     * Example: with item 2 selected, selectItem(5) clears 2, sets 5 and redraws both. Calling
     * selectItem(5) again returns early. An out-of-range position throws.
     */
    fun selectItem(position: Int) {
        // Gives -1 when nothing is selected, since indexOf(null) finds no non-null item.
        val previouslySelectedIndex = itemList.indexOf(findSelectedItem())

        if (previouslySelectedIndex == position) {
            // No UI update necessary, the item is already selected
            return
        } else {
            if (previouslySelectedIndex != -1) {
                // Previously selected exists in the list
                itemList[previouslySelectedIndex].selected = false
                notifyItemChanged(previouslySelectedIndex)
            }

            itemList[position].selected = true
            notifyItemChanged(position)
        }
    }
}
