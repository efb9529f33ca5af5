/*
 * Shows the title and point total of a point history group header, and turns its arrow when the
 * group collapses or expands. It extends InflatedViewHolder directly rather than
 * PointHistoryViewHolderBase.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter

import android.view.ViewGroup

import app.cards.InflatedViewHolder
import app.pointhistory.model.HeaderModel

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import ui.animation.AnimationHelper2

class PointHistoryViewHolderHeader(parentView: ViewGroup) : InflatedViewHolder(parentView, R.layout.list_item_point_history_header) {

    @BindView(R.id.list_item_point_history_header_textview_title)
    lateinit var textViewTitle: PGSTextView
    @BindView(R.id.list_item_point_history_header_textview_point)
    lateinit var textViewPoint: PGSTextView
    @BindView(R.id.list_item_point_history_header_imageview_arrow)
    lateinit var imageViewArrow: PGSImageView

    /**
     * Writes both texts as given; no formatting happens here.
     */
    fun bindHeaderItem(model: HeaderModel) {
        textViewTitle.text = model.headerTitle
        textViewPoint.text = model.headerPoint
    }

    /**
     * Collapse and expand differ only in the flag given to animateExpandArrow: false here, true in
     * onExpand.
     */
    override fun onCollapse() {
        AnimationHelper2.animateExpandArrow(imageViewArrow, false)
    }

    override fun onExpand() {
        AnimationHelper2.animateExpandArrow(imageViewArrow, true)
    }

}
