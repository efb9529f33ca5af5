/*
 * Attaches the views of a total amount flight fare summary to its view object. These are the
 * title, price and expand arrow of the summary line, port names and codes for an initial leg and a
 * connection leg, and one FlightFareInfoSectionView for each leg. It also binds flight icon and
 * way images and the additional and passenger info texts. All seventeen bindings are made in the
 * constructor from one source root and undone together in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class TotalAmountFlightFareView_ViewBinding implements Unbinder {
    public TotalAmountFlightFareView target;

    public TotalAmountFlightFareView_ViewBinding(TotalAmountFlightFareView target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_fare_summary_title, "field 'textViewTitle'", PGSTextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_fare_summary_price, "field 'textViewPrice'", PGSTextView.class);
        target.imageViewExpandArrow = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_imageview_expand_arrow, "field 'imageViewExpandArrow'", PGSImageView.class);
        // Initial leg block: four port name and code texts plus an info section. Every lookup here
        // and below is required, so the layout must hold both the initial and the connection
        // blocks. Otherwise construction stops with an IllegalStateException naming the missing
        // field.
        target.textViewInitialDepartureFlightPortName = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_initial_departure_flight_port_name, "field 'textViewInitialDepartureFlightPortName'", PGSTextView.class);
        target.textViewInitialDepartureFlightPortCode = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_initial_departure_flight_port_code, "field 'textViewInitialDepartureFlightPortCode'", PGSTextView.class);
        target.textViewInitialArrivalFlightConnectionPortName = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_initial_arrival_flight_connection_port_name, "field 'textViewInitialArrivalFlightConnectionPortName'", PGSTextView.class);
        target.textViewInitialArrivalFlightConnectionPortCode = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_initial_arrival_flight_connection_port_code, "field 'textViewInitialArrivalFlightConnectionPortCode'", PGSTextView.class);
        // The info sections are fetched as FlightFareInfoSectionView, so a view of another class
        // under these ids fails the type check instead of being stored.
        target.flightFareInfoSectionViewInitial = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_layout_initial_info_section, "field 'flightFareInfoSectionViewInitial'", FlightFareInfoSectionView.class);
        // The connection leg block mirrors the initial one: departure connection port name and
        // code, arrival name and code, then its own info section.
        target.textViewConnectionDepartureFlightConnectionPortName = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_connection_departure_flight_connection_port_name, "field 'textViewConnectionDepartureFlightConnectionPortName'", PGSTextView.class);
        target.textViewConnectionDepartureFlightConnectionPortCode = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_connection_departure_flight_connection_port_code, "field 'textViewConnectionDepartureFlightConnectionPortCode'", PGSTextView.class);
        target.textViewConnectionArrivalFlightName = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_connection_arrival_flight_name, "field 'textViewConnectionArrivalFlightName'", PGSTextView.class);
        target.textViewConnectionArrivalFlightCode = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textview_connection_arrival_flight_code, "field 'textViewConnectionArrivalFlightCode'", PGSTextView.class);
        target.flightFareInfoSectionViewConnection = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_layout_connection_info_section, "field 'flightFareInfoSectionViewConnection'", FlightFareInfoSectionView.class);
        // Flight icon and way are image views. The last two texts carry the additional and the
        // passenger information.
        target.flightIcon = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_flightIcon, "field 'flightIcon'", PGSImageView.class);
        target.flightWay = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_fare_details_way, "field 'flightWay'", PGSImageView.class);
        target.textViewAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_textViewAdditionalInfo, "field 'textViewAdditionalInfo'", PGSTextView.class);
        target.textViewPassengerInfo = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_text_view_passenger, "field 'textViewPassengerInfo'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        TotalAmountFlightFareView target = this.target;
        // Once unbound, the target is null, so calling unbind again fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the seventeen fields bound in the constructor is nulled here in the same order.
        // A field added to the constructor needs a matching line here, or its view stays
        // referenced after unbind.
        target.textViewTitle = null;
        target.textViewPrice = null;
        target.imageViewExpandArrow = null;
        target.textViewInitialDepartureFlightPortName = null;
        target.textViewInitialDepartureFlightPortCode = null;
        target.textViewInitialArrivalFlightConnectionPortName = null;
        target.textViewInitialArrivalFlightConnectionPortCode = null;
        target.flightFareInfoSectionViewInitial = null;
        target.textViewConnectionDepartureFlightConnectionPortName = null;
        target.textViewConnectionDepartureFlightConnectionPortCode = null;
        target.textViewConnectionArrivalFlightName = null;
        target.textViewConnectionArrivalFlightCode = null;
        target.flightFareInfoSectionViewConnection = null;
        target.flightIcon = null;
        target.flightWay = null;
        target.textViewAdditionalInfo = null;
        target.textViewPassengerInfo = null;
    }
}
