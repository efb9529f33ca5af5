// Stands in for com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter, which
// the original build renamed into package expandableadapter (the library on Maven Central is built
// on the old support RecyclerView): groups with child rows of several view types. Groups start
// collapsed; a click on a group row expands or collapses it.
package expandableadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ba0.b_2
import expandable.ExpandableGroup

abstract class ExpandableRecyclerAdapter<GVH : b_2, CVH : RecyclerView.ViewHolder>(
    private val groups: List<ExpandableGroup<*>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val expanded = BooleanArray(groups.size)

    abstract fun isChildViewType(viewType: Int): Boolean

    abstract fun getChildItemViewType(position: Int, group: ExpandableGroup<*>, childIndex: Int): Int

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CVH

    abstract fun onBindGroupViewHolder(holder: GVH, flatPosition: Int, group: ExpandableGroup<*>)

    abstract fun onBindChildViewHolder(holder: CVH, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int)

    open fun getGroupItemViewType(position: Int, group: ExpandableGroup<*>): Int = GROUP_VIEW_TYPE

    fun isGroupExpanded(group: ExpandableGroup<*>): Boolean = expanded[groups.indexOf(group)]

    override fun getItemCount(): Int =
        groups.indices.sumOf { 1 + if (expanded[it]) groups[it].itemCount else 0 }

    override fun getItemViewType(position: Int): Int {
        val (groupIndex, childIndex) = unflatten(position)
        val group = groups[groupIndex]
        return if (childIndex < 0) getGroupItemViewType(position, group)
        else getChildItemViewType(position, group, childIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (isChildViewType(viewType)) {
            onCreateChildViewHolder(parent, viewType)
        } else {
            onCreateGroupViewHolder(parent, viewType).also { holder ->
                holder.setOnGroupClickListener { flatPosition -> toggleGroup(flatPosition, holder) }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (groupIndex, childIndex) = unflatten(position)
        val group = groups[groupIndex]
        if (childIndex < 0) {
            onBindGroupViewHolder(holder as GVH, position, group)
        } else {
            onBindChildViewHolder(holder as CVH, position, group, childIndex)
        }
    }

    /**
     * Expands a collapsed group (its children are inserted after its row) or collapses an
     * expanded one, and tells the group's holder.
     */
    fun toggleGroup(flatPosition: Int, holder: GVH? = null) {
        if (flatPosition == RecyclerView.NO_POSITION) return
        val (groupIndex, childIndex) = unflatten(flatPosition)
        if (childIndex >= 0) return
        val childCount = groups[groupIndex].itemCount
        expanded[groupIndex] = !expanded[groupIndex]
        if (expanded[groupIndex]) {
            notifyItemRangeInserted(flatPosition + 1, childCount)
            holder?.onExpand()
        } else {
            notifyItemRangeRemoved(flatPosition + 1, childCount)
            holder?.onCollapse()
        }
    }

    /** The group index and the child index (-1 for the group's own row) of a flat position. */
    private fun unflatten(position: Int): Pair<Int, Int> {
        var remaining = position
        groups.forEachIndexed { index, group ->
            if (remaining == 0) return index to -1
            val rows = if (expanded[index]) group.itemCount else 0
            if (remaining <= rows) return index to remaining - 1
            remaining -= rows + 1
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    companion object {
        const val GROUP_VIEW_TYPE = 2
    }
}
