/*
 * RecyclerView adapter whose items come from an AsyncListDiffer. submitList hands a copy of the
 * new list to the differ, which computes the changes and applies them to this adapter through
 * AdapterListUpdateCallback. Every bind clears and recreates the holder's disposables, and
 * recycling clears them. New holders receive the click listener set at creation time, with long
 * clicks cleared.
 */
package app.cards

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DiffListAdapter<T, VH : BindingViewHolder<*>>(
        diffCallback : DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val differ = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
    )

    /**
     * Returns a copy, so callers can't change the differ's list through it.
     */
    val currentList
        get() : List<T> = differ.currentList.toList()

    private var itemClickListener : BaseViewHolder.OnItemClickListener? = null

    fun setItemClickListener(listener : BaseViewHolder.OnItemClickListener?) {
        itemClickListener = listener
    }

    operator fun get(position : Int) = differ.currentList[position]

    /** The item at the position, for the subclasses' bind calls. */
    protected fun getItem(position : Int) : T = differ.currentList[position]

    override fun getItemCount() : Int = differ.currentList.size

    abstract fun createItemViewHolder(parent : ViewGroup, viewType : Int) : VH

    override fun onBindViewHolder(holder : VH, position : Int, payloads : List<Any>) {
        holder.clearDisposables()
        holder.initDisposables()
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) = createItemViewHolder(parent, viewType).apply {
        // Holders that already exist keep the listener they got here, so a later
        // setItemClickListener call only reaches holders created afterwards.
        setItemClickListener(itemClickListener)
        setItemLongClickListener(null)
    }

    override fun onViewRecycled(holder : VH) {
        holder.clearDisposables()
        super.onViewRecycled(holder)
    }

    fun submitList(list : List<T>?, onSubmitted : (() -> Unit)? = null) {
        if (onSubmitted == null) {
            // Copying detaches the differ from later changes to the caller's list, and null clears
            // all items.
            differ.submitList(list?.toList())
            return
        }
        differ.submitList(list?.toList(), Runnable { onSubmitted.notifySubmitted() })
    }

    // Runs the callback on the main dispatcher once the diff has been committed.
    private fun (() -> Unit).notifySubmitted() {
        // Each call starts a new scope on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            invoke()
        }
    }

    fun submitListWithCallback(list : List<T>?, commitCallback : Runnable) {
        differ.submitList(list?.toMutableList(), commitCallback)
    }
}
