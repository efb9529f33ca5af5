/*
 * A RecyclerView adapter that binds SavedAccountItemModel entries to view holders, each built with
 * the shared listener, and updates its list through a diff.
 */
package app.savedaccounts

import android.view.ViewGroup
import animation.submitListWithDiff
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.adapter.SavedAccountViewHolder
import recycler.BaseRecyclerAdapter

class SavedAccountsAdapter(val listener: SavedAccountListener) : BaseRecyclerAdapter<SavedAccountViewHolder>() {

    private val items = ArrayList<SavedAccountItemModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SavedAccountViewHolder(parent, listener)

    override fun onBindViewHolder(holder: SavedAccountViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Passes the current and new lists to submitListWithDiff with two checks: a matching seqId
     * marks the same account, and model equality decides whether that account's contents changed.
     */
    fun submitItems(itemModels: List<SavedAccountItemModel>) {
        submitListWithDiff(
            items,
            itemModels,
            { i1: SavedAccountItemModel, i2: SavedAccountItemModel -> i1.seqId == i2.seqId },
            { i1: SavedAccountItemModel, i2: SavedAccountItemModel -> i1 == i2 }
        )
    }
}
