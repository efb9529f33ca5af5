/*
 * Fills three text fields of a FlightUpdateSummaryPassengerViewHolder from a passenger summary row
 * and clears them in unbind. The holder can read textViewCount, textViewName and textViewWarning
 * only between construction and unbind.
 */
package com.lorberix.mea.pegasus.ui.common.flightupdate;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlightUpdateSummaryPassengerViewHolder_ViewBinding implements Unbinder {
    public FlightUpdateSummaryPassengerViewHolder target;

    public FlightUpdateSummaryPassengerViewHolder_ViewBinding(FlightUpdateSummaryPassengerViewHolder target, View view) {
        this.target = target;
        // All three lookups are required and typed, so each id must exist and hold a PGSTextView,
        // or construction throws.
        target.textViewCount = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_passenger_textview_count, "field 'textViewCount'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.textViewName = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_passenger_textview_name, "field 'textViewName'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.textViewWarning = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_passenger_textview_warning, "field 'textViewWarning'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
    }

  @Override
  public void unbind() {
    FlightUpdateSummaryPassengerViewHolder target = this.target;
    // A second unbind finds the field already null and throws, because the field is cleared before
    // the holder's views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCount = null;
    target.textViewName = null;
    target.textViewWarning = null;
  }
}
