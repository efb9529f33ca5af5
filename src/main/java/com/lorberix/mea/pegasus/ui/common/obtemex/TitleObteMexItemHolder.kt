/*
 * Binds a title row by requiring a flights-title model and copying its title into the row's root
 * text view.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex

import android.view.ViewGroup
import app.obtemex.AbstractParcelableBase
import app.obtemex.ObteMexFlightsTitleUiModel
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class TitleObteMexItemHolder(
    parent: ViewGroup,
) : ObteMexBaseViewHolder(parent, R.layout.list_item_search_pnr_flight_title) {

    /**
     * Casts on each access, so a root that is not a PGSTextView throws ClassCastException.
     */
    val titleView: PGSTextView get() = itemView as PGSTextView

    override fun bindItem(uiModel: AbstractParcelableBase) {
        super.bindItem(uiModel)
        require(uiModel is ObteMexFlightsTitleUiModel)
        titleView.text = uiModel.title
    }
}
