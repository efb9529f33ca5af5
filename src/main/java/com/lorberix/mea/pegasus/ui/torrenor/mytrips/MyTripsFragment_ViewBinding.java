/*
 * Copies the trips list and PNR search view from the inflated layout into the fragment's fields,
 * and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.torrenor.mytrips;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSPnrSearchView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MyTripsFragment_ViewBinding implements Unbinder {
  public MyTripsFragment target;

  public MyTripsFragment_ViewBinding(MyTripsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_trips_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.fragment_my_trips_search_view, "field 'searchView'", PGSPnrSearchView.class);
  }

  @Override
  public void unbind() {
    MyTripsFragment target = this.target;
    // Reading target into a local before nulling the field lets the method still clear the
    // fragment's views after the binding has dropped its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
  }
}
