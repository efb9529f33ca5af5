/*
 * Holds one row of the search list. bind remembers the item and shows its text, with a check mark
 * when the item is selected. The click listener is attached once at construction and reads the
 * last bound item, so a tap before any bind does nothing.
 */
package com.lorberix.mea.pegasus.ui.common.search

import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import app.cards.DisposingViewHolder
import app.common.search.SearchItem

class SearchItemViewHolder(parentView: ViewGroup, searchItemClickListener: (itemView: View, searchItem: SearchItem) -> Unit) :
    DisposingViewHolder(parentView, R.layout.list_item_search) {

    @BindView(R.id.list_item_search_text_view)
    lateinit var textView: PGSTextView

    private var searchItem: SearchItem? = null

    init {
        itemView.setOnClickListener {
            searchItem?.let { searchItemClickListener(itemView, it) }
        }
    }

    fun bind(searchItem: SearchItem) {
        this.searchItem = searchItem
        textView.text = searchItem.text
        // Index 2 is used both to set and to clear the drawable, so a recycled row drops the check
        // mark of a previously bound selected item.
        if (searchItem.selected) textView.setDrawableFromResource(R.drawable.ic_icon_check_mark_16, 2)
        else textView.placeIntrinsicDrawable(null, 2)
    }
}
