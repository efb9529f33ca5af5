/*
 * Replaces an adapter's backing list and sends the adapter fine-grained change notifications
 * computed by DiffUtil. The old contents are copied first, then the mutable list is refilled with
 * the new items. The diff then runs between the copy and the new list, and its updates are
 * dispatched to the adapter. By default, items count as the same only when they are the same
 * reference, and their contents count as the same when equals holds.
 */
package animation

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun <T> RecyclerView.Adapter<*>.submitListWithDiff(
    currentList: MutableList<T>,
    newList: List<T>,
    checkItemsSame: (T, T) -> Boolean = ::isSameReference,
    checkContentsSame: (T, T) -> Boolean = ::isSameContent
) {
    // The copy must be taken before clearing, or the callback would compare the new list with
    // itself.
    val oldList = currentList.toList()
    currentList.clear()
    currentList.addAll(newList)

    // The diff is calculated on the calling thread.
    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
        object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return checkItemsSame(oldList[oldItemPosition], newList[newItemPosition])
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return checkContentsSame(oldList[oldItemPosition], newList[newItemPosition])
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }
        }
    )

    // Updates are dispatched after currentList already holds the new items, so an adapter that
    // reads currentList sees the new data when it is notified.
    diffResult.dispatchUpdatesTo(this)
}


fun <T> isSameReference(oldItem: T, newItem: T): Boolean {
    return oldItem === newItem
}


fun <T> isSameContent(oldItem: T, newItem: T): Boolean {
    return oldItem == newItem
}
