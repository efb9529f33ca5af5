/*
 * Binds seventeen fields of PaymentSummaryFlightFareView to views found under source. Thirteen are
 * PGSTextView, two are LinearLayout sections and two are PGSImageView icons. unbind sets each of
 * those fields and the target reference back to null. No click listeners are attached, so nothing
 * else needs releasing.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.flight;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentSummaryFlightFareView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to refuse a second unbind.
   */
  public PaymentSummaryFlightFareView target;

  /**
   * Lookups run in field order, and the first missing id or mismatched class throws, leaving the
   * fields assigned before it already set on target.
   */
  public PaymentSummaryFlightFareView_ViewBinding(PaymentSummaryFlightFareView target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_fare_summary_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_fare_summary_price, "field 'textViewPrice'", PGSTextView.class);
    target.textViewInitialDepartureFlightPortName = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_initial_departure_flight_port_name, "field 'textViewInitialDepartureFlightPortName'", PGSTextView.class);
    target.textViewInitialDepartureFlightPortCode = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_initial_departure_flight_port_code, "field 'textViewInitialDepartureFlightPortCode'", PGSTextView.class);
    target.textViewInitialArrivalFlightConnectionPortName = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_initial_arrival_flight_connection_port_name, "field 'textViewInitialArrivalFlightConnectionPortName'", PGSTextView.class);
    target.textViewInitialArrivalFlightConnectionPortCode = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_initial_arrival_flight_connection_port_code, "field 'textViewInitialArrivalFlightConnectionPortCode'", PGSTextView.class);
    target.textViewDepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_textview_departure_date, "field 'textViewDepartureDate'", PGSTextView.class);
    target.textViewDepartureTime = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_textview_departure_time, "field 'textViewDepartureTime'", PGSTextView.class);
    // Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or the
    // typed lookup throws.
    target.layoutInitialInfoSection = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_layout_initial_info_section, "field 'layoutInitialInfoSection'", LinearLayout.class);
    target.textViewConnectionDepartureFlightConnectionPortName = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_connection_departure_flight_connection_port_name, "field 'textViewConnectionDepartureFlightConnectionPortName'", PGSTextView.class);
    // This id is searched for under the same source as its neighbours, so the fare view's layout
    // must contain a view with exactly this id even though its prefix differs.
    target.textViewConnectionDepartureFlightConnectionPortCode = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_connection_departure_flight_connection_port_code, "field 'textViewConnectionDepartureFlightConnectionPortCode'", PGSTextView.class);
    target.textViewConnectionArrivalFlightName = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_connection_arrival_flight_name, "field 'textViewConnectionArrivalFlightName'", PGSTextView.class);
    target.textViewConnectionArrivalFlightCode = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textview_connection_arrival_flight_code, "field 'textViewConnectionArrivalFlightCode'", PGSTextView.class);
    // The second LinearLayout section; both section fields must resolve for construction to
    // finish.
    target.layoutConnectionInfoSection = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_layout_connection_info_section, "field 'layoutConnectionInfoSection'", LinearLayout.class);
    // Both icon fields must be PGSImageView instances for their typed lookups to pass.
    target.flightIcon = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_flightIcon, "field 'flightIcon'", PGSImageView.class);
    target.flightWay = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_fare_details_way, "field 'flightWay'", PGSImageView.class);
    target.textViewAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary_flight_fare_textViewAdditionalInfo, "field 'textViewAdditionalInfo'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    PaymentSummaryFlightFareView target = this.target;
    // Clearing target before the fields means a repeated call throws here instead of resetting
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are set back to null in the order they were bound, so no reference to
    // the old view tree remains on the target.
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.textViewInitialDepartureFlightPortName = null;
    target.textViewInitialDepartureFlightPortCode = null;
    target.textViewInitialArrivalFlightConnectionPortName = null;
    target.textViewInitialArrivalFlightConnectionPortCode = null;
    target.textViewDepartureDate = null;
    target.textViewDepartureTime = null;
    target.layoutInitialInfoSection = null;
    target.textViewConnectionDepartureFlightConnectionPortName = null;
    target.textViewConnectionDepartureFlightConnectionPortCode = null;
    target.textViewConnectionArrivalFlightName = null;
    target.textViewConnectionArrivalFlightCode = null;
    target.layoutConnectionInfoSection = null;
    target.flightIcon = null;
    target.flightWay = null;
    target.textViewAdditionalInfo = null;
  }
}
