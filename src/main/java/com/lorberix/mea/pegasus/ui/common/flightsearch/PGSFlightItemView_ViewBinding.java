/*
 * Binds the twelve child views of one flight item row onto the target: a checkbox, route and date
 * texts, a warning line, an arrow, a right-of-change block and a click-consuming frame. unbind
 * clears all twelve. Every lookup is required, so the layout passed in must contain every id, and
 * the target should not read these fields before the constructor returns or after unbind.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSFlightItemView_ViewBinding implements Unbinder {
  public PGSFlightItemView target;

  public PGSFlightItemView_ViewBinding(PGSFlightItemView target, View view) {
    this.target = target;

    // Lookups run in order, so if one throws IllegalStateException, the fields assigned above it
    // stay set on the target while later ones stay unset.
    target.checkBox = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_checkbox, "field 'checkBox'", PGSCheckBox.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewFlightNumber = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_text_view_flight_no, "field 'textViewFlightNumber'", PGSTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_text_view_date, "field 'textViewDate'", PGSTextView.class);
    target.textViewFrom = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_text_view_from, "field 'textViewFrom'", PGSTextView.class);
    target.textViewTo = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_text_view_to, "field 'textViewTo'", PGSTextView.class);
    target.textViewWarning = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_text_view_warning, "field 'textViewWarning'", PGSTextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_image_view_arrow, "field 'imageViewArrow'", PGSImageView.class);
    // The container and the label and value inside it each need their own id in the layout, and
    // binding one does not bind the others.
    target.linearLayoutRightOfChangeContainer = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_linearlayout_right_of_change_container, "field 'linearLayoutRightOfChangeContainer'", LinearLayout.class);
    target.textViewRightOfChangeLabel = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_textview_right_of_change_label, "field 'textViewRightOfChangeLabel'", PGSTextView.class);
    target.textViewRightOfChangeValue = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_textview_right_of_change_value, "field 'textViewRightOfChangeValue'", PGSTextView.class);
    target.frameLayoutClickConsumer = Utils.findRequiredViewAsType(view, R.id.layout_flight_item_framelayout_click_consumer, "field 'frameLayoutClickConsumer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PGSFlightItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    // Each field set in the constructor is cleared here, and a field added there without a
    // matching line here keeps its view after unbind.
    target.checkBox = null;
    target.textViewTitle = null;
    target.textViewFlightNumber = null;
    target.textViewDate = null;
    target.textViewFrom = null;
    target.textViewTo = null;
    target.textViewWarning = null;
    target.imageViewArrow = null;
    target.linearLayoutRightOfChangeContainer = null;
    target.textViewRightOfChangeLabel = null;
    target.textViewRightOfChangeValue = null;
    target.frameLayoutClickConsumer = null;
  }
}
