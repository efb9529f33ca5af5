/*
 * Shows one filter tag as a checkbox row and reports clicks with the model that was last bound.
 */
package app.filter.base

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings

class FilterTagViewHolder(parent: ViewGroup, private val clickListener: (FilterTagUIModel) -> Unit)
    : DisposingViewHolder(parent, R.layout.list_item_filter) {

    var uiModel: FilterTagUIModel? = null

    init {
        // The listener reads uiModel when the click happens, so rebinding needs no new listener. A
        // click before the first bind throws on !!.
        itemView.setOnClickListener {
            clickListener(uiModel!!)
        }
    }

    fun bind(uiModel: FilterTagUIModel) {
        this.uiModel = uiModel
        (itemView as PGSCheckBox).apply {
            text = LocalizedStrings.getString(uiModel.filterTag.name)
            isChecked = uiModel.selected
        }
    }
}
