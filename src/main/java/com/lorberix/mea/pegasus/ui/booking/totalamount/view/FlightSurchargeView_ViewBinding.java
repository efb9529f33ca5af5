/*
 * Fills five fields of a FlightSurchargeView from its layout: an expand-arrow image, a container
 * for sub-detail rows, header label and price texts, and a "not included" label. unbind nulls them
 * again. Every lookup is required, so a missing id or mismatched type throws during construction.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlightSurchargeView_ViewBinding implements Unbinder {
  public FlightSurchargeView target;

  public FlightSurchargeView_ViewBinding(FlightSurchargeView target, View source) {
    this.target = target;

    target.imageViewExpandArrow = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_imageview_expand_arrow, "field 'imageViewExpandArrow'", PGSImageView.class);
    // Typed as a plain LinearLayout, which holds the sub-detail rows.
    target.layoutSubDetailContainer = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_layout_container, "field 'layoutSubDetailContainer'", LinearLayout.class);
    target.textViewHeaderLabel = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_textview_header_label, "field 'textViewHeaderLabel'", PGSTextView.class);
    target.textViewHeaderPrice = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_textview_header_price, "field 'textViewHeaderPrice'", PGSTextView.class);
    // The error message uses the field name, which helps spot a mismatched id.
    target.textViewNotIncludedToTotalAmountLabel = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_textview_not_included_label, "field 'textViewNotIncludedToTotalAmountLabel'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    FlightSurchargeView target = this.target;
    // Guards against a second unbind, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the target's references to these views.
    target.imageViewExpandArrow = null;
    target.layoutSubDetailContainer = null;
    target.textViewHeaderLabel = null;
    target.textViewHeaderPrice = null;
    target.textViewNotIncludedToTotalAmountLabel = null;
  }
}
