package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row whose views come from a ViewBinding: the binding is inflated into the parent (not
 * attached, so the list adds it) and its root becomes the item view.
 */
abstract class BindingViewHolder<VB : ViewBinding>(
    parent: ViewGroup,
    inflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    attachToParent: Boolean = false,
    val binding: VB = inflater(LayoutInflater.from(parent.context), parent, attachToParent),
) : RecyclerView.ViewHolder(binding.root)
