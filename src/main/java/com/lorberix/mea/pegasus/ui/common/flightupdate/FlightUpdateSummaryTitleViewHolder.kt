/*
 * Row view holder for a title entry in a flight update summary. It sets the title and subtitle
 * text, then shows the icon only when the model carries an icon resource.
 */
package com.lorberix.mea.pegasus.ui.common.flightupdate

import android.view.ViewGroup
import animation.setTextKeepBounds
import app.cards.DisposingViewHolder
import app.extensions.setVisibility
import app.flightupdate.FlightUpdateSummaryItemTitleModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FlightUpdateSummaryTitleViewHolder(
    parentView: ViewGroup
) : DisposingViewHolder(parentView, R.layout.list_item_flight_update_summary_title) {

    @BindView(R.id.list_item_flight_update_summary_title_imageview_icon)
    lateinit var imageViewIcon: PGSImageView

    @BindView(R.id.list_item_flight_update_summary_title_textview_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.list_item_flight_update_summary_title_textview_subtitle)
    lateinit var textViewSubtitle: PGSTextView

    fun bind(model: FlightUpdateSummaryItemTitleModel) {
        textViewTitle.text = model.title
        textViewSubtitle.setTextKeepBounds(model.subtitle)
        // Both branches set the icon's visibility, so a recycled row whose icon was hidden is
        // shown again when the next model has an icon; a null iconResId hides the icon and returns
        // early.
        if(model.iconResId == null) {
            imageViewIcon.setVisibility(false)
            return
        } else {
            imageViewIcon.setImageResource(model.iconResId)
            imageViewIcon.setVisibility(true)
        }
    }
}
