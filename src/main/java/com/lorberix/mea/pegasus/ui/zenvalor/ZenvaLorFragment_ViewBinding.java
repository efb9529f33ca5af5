/*
 * Butter Knife binding for ZenvaLorFragment. The constructor resolves ten views from the source
 * view by id and assigns them to the fragment's fields. unbind sets the same ten fields back to
 * null and then refuses to run again. The fragment must be bound before it reads any of these
 * fields.
 */
package com.lorberix.mea.pegasus.ui.zenvalor;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorFlightCardView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class ZenvaLorFragment_ViewBinding implements Unbinder {
  public ZenvaLorFragment target;

  /**
   * @param target Target class for view binding.
   * @param source Source on which the {@code findViewById} will be invoked.
   */
  public ZenvaLorFragment_ViewBinding(ZenvaLorFragment target, View source) {
    this.target = target;

    // Each lookup fails the whole constructor if its id is absent from source or the view has
    // another type, so the layout must hold all ten ids. Fields assigned before a failing lookup
    // stay set.
    target.torreNorFlightCardView = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_flight_card, "field 'torreNorFlightCardView'", TorreNorFlightCardView.class);
    target.viewZenvaLor = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_view_code, "field 'viewZenvaLor'", PGSImageView.class);
    target.textViewPassengerSequenceNumber = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_passenger_sequence_number, "field 'textViewPassengerSequenceNumber'", PGSTextView.class);
    target.textViewGateValue = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_gate_value, "field 'textViewGateValue'", PGSTextView.class);
    target.textViewSeatNameValue = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_seat_name_value, "field 'textViewSeatNameValue'", PGSTextView.class);
    target.textViewSeatPnrNumberValue = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_seat_pnr_number_value, "field 'textViewSeatPnrNumberValue'", PGSTextView.class);
    target.textViewSeatZoneValue = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_seat_zone_value, "field 'textViewSeatZoneValue'", PGSTextView.class);
    target.textViewSsrLabels = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_ssr_labels, "field 'textViewSsrLabels'", PGSTextView.class);
    // Looked up as the framework ProgressBar rather than an app view class, so any ProgressBar
    // subclass in the layout passes the type check.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textViewInformationText = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_barcode_textview_information_text, "field 'textViewInformationText'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    ZenvaLorFragment target = this.target;
    // After the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment holds no view references after unbind. Any field added to the constructor above
    // must also be cleared here, or it will outlive the views.
    target.torreNorFlightCardView = null;
    target.viewZenvaLor = null;
    target.textViewPassengerSequenceNumber = null;
    target.textViewGateValue = null;
    target.textViewSeatNameValue = null;
    target.textViewSeatPnrNumberValue = null;
    target.textViewSeatZoneValue = null;
    target.textViewSsrLabels = null;
    target.progressBar = null;
    target.textViewInformationText = null;
  }
}
