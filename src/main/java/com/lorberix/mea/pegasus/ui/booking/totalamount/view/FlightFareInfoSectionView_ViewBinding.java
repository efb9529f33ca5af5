/*
 * Looks up nine views of a flight fare info section by id and stores them in fields of a
 * FlightFareInfoSectionView. unbind later nulls those fields. Each lookup throws if the id is
 * absent or the view has the wrong type.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlightFareInfoSectionView_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live, and null after unbind.
   */
  public FlightFareInfoSectionView target;

  /**
   * The source view is the root searched for every id.
   */
  public FlightFareInfoSectionView_ViewBinding(FlightFareInfoSectionView target, View source) {
    this.target = target;

    // Looks up the view by id, casts it to PGSTextView, and names the field in any error.
    target.textViewDepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_departure_date, "field 'textViewDepartureDate'", PGSTextView.class);
    target.textViewDepartureTime = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_departure_time, "field 'textViewDepartureTime'", PGSTextView.class);
    target.textViewArrivalTime = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_arrival_time, "field 'textViewArrivalTime'", PGSTextView.class);
    target.textViewFlightNo = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_flightNo, "field 'textViewFlightNo'", PGSTextView.class);
    target.textViewFlightNoLabel = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_flightNo_label, "field 'textViewFlightNoLabel'", PGSTextView.class);
    target.textViewClass = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_class, "field 'textViewClass'", PGSTextView.class);
    target.textviewClassLabel = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_textview_class_label, "field 'textviewClassLabel'", PGSTextView.class);
    // The only image view in this section, typed as PGSImageView.
    target.imageViewClassInfo = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_imageview_class_info, "field 'imageViewClassInfo'", PGSImageView.class);
    target.textviewOtherCarrier = Utils.findRequiredViewAsType(source, R.id.layout_flight_fare_additional_info_text_view_other_carrier, "field 'textviewOtherCarrier'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the fields reachable for clearing after this.target is nulled.
    FlightFareInfoSectionView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references the target would otherwise keep.
    target.textViewDepartureDate = null;
    target.textViewDepartureTime = null;
    target.textViewArrivalTime = null;
    target.textViewFlightNo = null;
    target.textViewFlightNoLabel = null;
    target.textViewClass = null;
    target.textviewClassLabel = null;
    target.imageViewClassInfo = null;
    target.textviewOtherCarrier = null;
  }
}
