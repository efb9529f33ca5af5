/*
 * Binds the flight header view of ObteMexFlightsViewHolder from its item view and clears it again
 * on unbind.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSSearchFlightHeaderView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class ObteMexFlightsViewHolder_ViewBinding implements Unbinder {
  public ObteMexFlightsViewHolder target;

  public ObteMexFlightsViewHolder_ViewBinding(ObteMexFlightsViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PGSSearchFlightHeaderView; the quoted text
    // names the field in that error.
    target.headerViewFlights = Utils.findRequiredViewAsType(source, R.id.list_item_search_pnr_flights_header, "field 'headerViewFlights'", PGSSearchFlightHeaderView.class);
  }

  @Override
  public void unbind() {
    ObteMexFlightsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerViewFlights = null;
  }
}
