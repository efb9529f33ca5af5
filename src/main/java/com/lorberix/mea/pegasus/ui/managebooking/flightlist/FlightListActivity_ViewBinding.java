/*
 * Binds the flight list activity's recycler view and action button from the source view when
 * constructed, and nulls both on unbind. Either id missing from the layout, or naming a view of
 * the wrong type, makes the constructor throw.
 */
package com.lorberix.mea.pegasus.ui.managebooking.flightlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlightListActivity_ViewBinding implements Unbinder {
  public FlightListActivity target;

  public FlightListActivity_ViewBinding(FlightListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_operations_flight_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.ticket_operations_flight_list_button_action, "field 'buttonAction'", PGSButton.class);
  }

  @Override
  public void unbind() {
    FlightListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws instead of clearing again.
    this.target = null;

    target.recyclerView = null;
    target.buttonAction = null;
  }
}
