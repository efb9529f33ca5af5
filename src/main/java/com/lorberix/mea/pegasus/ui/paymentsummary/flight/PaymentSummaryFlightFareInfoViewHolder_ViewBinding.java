/*
 * Binds the nine view fields of PaymentSummaryFlightFareInfoViewHolder to views under source and
 * clears them again in unbind. Eight fields are PGSTextView and one is a PGSImageView. No
 * listeners are set, so unbinding only resets fields.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentSummaryFlightFareInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads and clears it so a second call can be detected.
   */
  public PaymentSummaryFlightFareInfoViewHolder target;

  public PaymentSummaryFlightFareInfoViewHolder_ViewBinding(
      final PaymentSummaryFlightFareInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws here, with the
    // quoted field name in the message, so the row layout must contain all nine ids.
    target.textViewDepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_departure_date, "field 'textViewDepartureDate'", PGSTextView.class);
    target.textViewDepartureTime = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_departure_time, "field 'textViewDepartureTime'", PGSTextView.class);
    target.textViewArrivalTime = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_arrival_time, "field 'textViewArrivalTime'", PGSTextView.class);
    target.textViewFlightNo = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_flightNo, "field 'textViewFlightNo'", PGSTextView.class);
    target.textViewFlightNoLabel = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_flightNo_label, "field 'textViewFlightNoLabel'", PGSTextView.class);
    target.textViewClass = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_class, "field 'textViewClass'", PGSTextView.class);
    target.textviewClassLabel = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_class_label, "field 'textviewClassLabel'", PGSTextView.class);
    target.imageViewClassInfo = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_imageview_class_info, "field 'imageViewClassInfo'", PGSImageView.class);
    target.textViewOtherCarrier = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_info_textview_other_carrier, "field 'textViewOtherCarrier'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    PaymentSummaryFlightFareInfoViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fields stops the holder from reaching views it no longer owns; any later
    // access to them yields null.
    target.textViewDepartureDate = null;
    target.textViewDepartureTime = null;
    target.textViewArrivalTime = null;
    target.textViewFlightNo = null;
    target.textViewFlightNoLabel = null;
    target.textViewClass = null;
    target.textviewClassLabel = null;
    target.imageViewClassInfo = null;
    target.textViewOtherCarrier = null;
  }
}
