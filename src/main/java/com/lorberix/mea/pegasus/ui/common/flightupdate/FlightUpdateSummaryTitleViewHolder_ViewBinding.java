/*
 * Binds the icon, title and subtitle of a flight update summary title row onto a
 * FlightUpdateSummaryTitleViewHolder, and clears those three fields in unbind.
 */
package com.lorberix.mea.pegasus.ui.common.flightupdate;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlightUpdateSummaryTitleViewHolder_ViewBinding implements Unbinder {
    public FlightUpdateSummaryTitleViewHolder target;

    public FlightUpdateSummaryTitleViewHolder_ViewBinding(FlightUpdateSummaryTitleViewHolder target, View view) {
        this.target = target;
        // The icon must be a PGSImageView and the two text views must be PGSTextView; a missing id
        // or a different class throws during construction.
        target.imageViewIcon = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_title_imageview_icon, "field 'imageViewIcon'", com.lorberix.mea.pegasus.ui.common.PGSImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_title_textview_title, "field 'textViewTitle'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_title_textview_subtitle, "field 'textViewSubtitle'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
    }

  @Override
  public void unbind() {
    FlightUpdateSummaryTitleViewHolder target = this.target;
    // Guarding on the stored target makes unbind single-use: the first call nulls it, so a repeat
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
  }
}
