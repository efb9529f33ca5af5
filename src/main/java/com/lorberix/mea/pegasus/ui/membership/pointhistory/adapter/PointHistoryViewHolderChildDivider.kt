/*
 * Holds a divider row of the point history list, built only from its layout.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter

import android.view.ViewGroup

import app.pointhistory.model.DividerModel

import com.renbefen.pegasus.R

class PointHistoryViewHolderChildDivider(parentView: ViewGroup) : PointHistoryViewHolderBase(parentView, R.layout.list_item_point_history_child_divider) {

    /**
     * Takes the model but sets nothing, so the row shows only its static layout.
     */
    fun bindDividerItem(model: DividerModel) {
    }
}
