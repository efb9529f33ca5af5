package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The related PNR sheet's rows; a tapped row reports its view and position to the click listener. */
class RelatedPnrAdapter(private val items: List<RelatedPnrItem>) : RecyclerView.Adapter<RelatedPnrViewHolder>() {

    private var onItemClick: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedPnrViewHolder = RelatedPnrViewHolder(parent)

    override fun onBindViewHolder(holder: RelatedPnrViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener { view ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick?.invoke(view, it) }
        }
    }

    override fun getItemCount(): Int = items.size
}
