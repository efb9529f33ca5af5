/*
 * Fills the flight fare view's expandable wrapper, its header parts (title, fare text, arrow) and
 * its detail container from a root view, then drops those references in unbind. Every lookup is
 * required, so a layout missing any one id makes construction throw instead of leaving a null
 * field behind.
 */
package com.lorberix.mea.pegasus.ui.common.flightfare;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSFlightFareView_ViewBinding implements Unbinder {
  public PGSFlightFareView target;

  public PGSFlightFareView_ViewBinding(PGSFlightFareView target, View view) {
    this.target = target;

    // All five ids share the layout_flight_fare_ prefix. If one is renamed or removed in
    // R.id, this line stops compiling until it is changed to match.
    target.expandableView = Utils.findRequiredViewAsType(view, R.id.layout_flight_fare_expandableview, "field 'expandableView'", PGSExpandableView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.layout_flight_fare_header_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(view, R.id.layout_flight_fare_header_textview_fare, "field 'textViewFare'", PGSTextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(view, R.id.layout_flight_fare_header_imageview_arrow, "field 'imageViewArrow'", PGSImageView.class);
    // The detail container is cast to LinearLayout, so declaring that id on another view class in
    // the layout makes this lookup throw at runtime.
    target.layoutContainer = Utils.findRequiredViewAsType(view, R.id.layout_flight_fare_detail_layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PGSFlightFareView target = this.target;
    // Throws on a second call because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableView = null;
    target.textViewTitle = null;
    target.textViewFare = null;
    target.imageViewArrow = null;
    target.layoutContainer = null;
  }
}
