/*
 * Butter Knife binding that finds the flight list recycler view inside a source view and stores it
 * on a TravelHistoryActivity; unbind clears that field and may succeed only once per binding.
 */
package com.lorberix.mea.pegasus.ui.membership.travelhistory;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class TravelHistoryActivity_ViewBinding implements Unbinder {
  public TravelHistoryActivity target;

  /**
   * @param target Target class for view binding.
   * @param source Source on which the {@code findViewById} will be invoked.
   */
  public TravelHistoryActivity_ViewBinding(TravelHistoryActivity target, View source) {
    this.target = target;

    // Construction fails if the id is missing from source or the view is not a PGSRecyclerView;
    // the quoted field name appears in that error.
    target.recyclerViewFlightList = Utils.findRequiredViewAsType(source, R.id.activity_travel_history_recycler_view_flight_list, "field 'recyclerViewFlightList'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    TravelHistoryActivity target = this.target;
    // Because target is nulled below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFlightList = null;
  }
}
