/*
 * Binds the checkbox area of a flex fare item to its four views with ButterKnife: a checkbox and
 * text views for fare, label and the not-available message. Lookups happen once in the
 * constructor, and unbind drops them again.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityFlexCheckboxAreaView_ViewBinding implements Unbinder {
  public AvailabilityFlexCheckboxAreaView target;

  public AvailabilityFlexCheckboxAreaView_ViewBinding(AvailabilityFlexCheckboxAreaView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the layout lacks that id or
    // holds a view of another type, so construction either binds all four fields or none is
    // usable.
    target.checkboxFlight = Utils.findRequiredViewAsType(source, R.id.layout_availability_flex_item_checkbox_area_checkbox, "field 'checkboxFlight'", PGSCheckBox.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.layout_availability_flex_item_checkbox_area_text_view_fare, "field 'textViewFare'", PGSTextView.class);
    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layout_availability_flex_item_checkbox_area_text_view_label, "field 'textViewLabel'", PGSTextView.class);
    target.textViewFlexNotAvailable = Utils.findRequiredViewAsType(source, R.id.layout_availability_flex_item_checkbox_area_text_view_flex_not_available, "field 'textViewFlexNotAvailable'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    AvailabilityFlexCheckboxAreaView target = this.target;
    // Calling unbind a second time throws "Bindings already cleared." because target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxFlight = null;
    target.textViewFare = null;
    target.textViewLabel = null;
    target.textViewFlexNotAvailable = null;
  }
}
