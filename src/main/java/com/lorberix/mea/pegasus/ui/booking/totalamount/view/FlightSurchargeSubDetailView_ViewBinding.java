/*
 * Binds the label and price text views of a surcharge sub-detail row into a
 * FlightSurchargeSubDetailView, and clears them in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlightSurchargeSubDetailView_ViewBinding implements Unbinder {
  public FlightSurchargeSubDetailView target;

  public FlightSurchargeSubDetailView_ViewBinding(FlightSurchargeSubDetailView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PGSTextView.
    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_surcharges_subdetail_textview_label, "field 'textViewLabel'", PGSTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_surcharges_subdetail_textview_price, "field 'textViewPrice'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    FlightSurchargeSubDetailView target = this.target;
    // A repeat unbind fails here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLabel = null;
    target.textViewPrice = null;
  }
}
