/*
 * Shows a list of SearchItem rows in a RecyclerView and reports row clicks through the listener
 * passed in. The adapter keeps its own copy of the items, and updateItems passes that copy and the
 * new list to submitListWithDiff.
 */
package app.common.search

import android.view.View
import android.view.ViewGroup
import animation.submitListWithDiff
import com.lorberix.mea.pegasus.ui.common.search.SearchItemViewHolder
import recycler.BaseRecyclerAdapter

class SearchAdapter(
    itemList: List<SearchItem> = mutableListOf(),
    private val searchItemClickListener: (View, SearchItem) -> Unit
) : BaseRecyclerAdapter<SearchItemViewHolder>() {

    /**
     * Copies the constructor list, so changes made to the caller's list later do not reach the
     * adapter.
     */
    private val items = ArrayList(itemList)

    /**
     * Each holder gets a lambda that forwards the clicked view and item to
     * searchItemClickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder =
        SearchItemViewHolder(parent) { view, searchItem ->
            searchItemClickListener(view, searchItem)
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) =
        holder.bind(items[position])

    fun updateItems(itemList : List<SearchItem>){
        submitListWithDiff(items, itemList)
    }
}
