/*
 * Binds the one SearchFlightBarView inside a bar list item to the holder's field and clears that
 * field again in unbind.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch.graph;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class SearchFlightBarViewHolder_ViewBinding implements Unbinder {
  public SearchFlightBarViewHolder target;

  public SearchFlightBarViewHolder_ViewBinding(SearchFlightBarViewHolder target, View view) {
    this.target = target;

    target.barView = Utils.findRequiredViewAsType(view, R.id.list_item_bar_search_flight_bar, "field 'barView'", SearchFlightBarView.class);
  }

  @Override
  public void unbind() {
    SearchFlightBarViewHolder target = this.target;
    // Unbinding twice throws, because target is already null on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
  }
}
