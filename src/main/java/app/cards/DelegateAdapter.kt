/*
 * Base recycler adapter that gives each bound row fresh disposables and the current item click
 * listener. Every bind releases and then recreates the holder's disposables before delegating to
 * the base bind, and recycling releases them, so subscriptions made for an earlier item end at
 * rebind.
 */
package app.cards

import app.lifecycle2.DebouncedItemClickListener
import recycler.BaseRecyclerAdapter

abstract class DelegateAdapter<VH : DisposingViewHolder> : BaseRecyclerAdapter<VH>() {

    private var itemClickListener : BaseViewHolder.OnItemClickListener? = null

    /**
     * Rows bound after this call report clicks on their item view with their adapter position.
     */
    fun setItemClickListener(listener : BaseViewHolder.OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder : VH, position : Int, payloads : List<Any>) {
        holder.releaseDisposables()
        holder.createDisposables()
        val listener = itemClickListener
        // A null listener clears the row's click handler, and the position is read when the click
        // happens, so it reflects later moves.
        holder.itemView.setOnClickListener(listener?.let { { v : android.view.View -> it.onItemClick(v, holder.bindingAdapterPosition) } })
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onViewRecycled(holder : VH) {
        holder.releaseDisposables()
        super.onViewRecycled(holder)
    }

    fun setDebouncedClickListener(listener : DebouncedItemClickListener) {
        setItemClickListener(listener)
    }
}
