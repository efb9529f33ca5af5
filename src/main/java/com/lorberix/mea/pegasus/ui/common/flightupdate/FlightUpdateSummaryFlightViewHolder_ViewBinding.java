/*
 * Assigns the flight card view of a flight update summary row to
 * FlightUpdateSummaryFlightViewHolder.flightCardView and nulls it again in unbind, which may be
 * called only once.
 */
package com.lorberix.mea.pegasus.ui.common.flightupdate;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlightUpdateSummaryFlightViewHolder_ViewBinding implements Unbinder {
    public FlightUpdateSummaryFlightViewHolder target;

    public FlightUpdateSummaryFlightViewHolder_ViewBinding(FlightUpdateSummaryFlightViewHolder target, View view) {
        this.target = target;
        // Throws if the layout has no view with this id, or if the view there is not a
        // PGSFlightCardView.
        target.flightCardView = Utils.findRequiredViewAsType(view, R.id.list_item_flight_update_summary_flight_card, "field 'flightCardView'", PGSFlightCardView.class);
    }

  @Override
  public void unbind() {
    FlightUpdateSummaryFlightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightCardView = null;
  }
}
