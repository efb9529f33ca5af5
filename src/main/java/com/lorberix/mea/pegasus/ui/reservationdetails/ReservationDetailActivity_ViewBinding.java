/*
 * Binds the reservation detail activity to its views: the constructor resolves eight required
 * views by id and stores each in an activity field. unbind nulls those same eight fields and
 * target. Because no listeners are attached, releasing the binding is just clearing references,
 * and a second unbind throws instead of clearing again.
 */
package com.lorberix.mea.pegasus.ui.reservationdetails;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSSearchFlightHeaderView;
import com.lorberix.mea.pegasus.ui.common.flightsearch.myflights.PGSMyFlightsCardView;
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class ReservationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell a first call from a repeated
     * one.
     */
    public ReservationDetailActivity target;

    public ReservationDetailActivity_ViewBinding(ReservationDetailActivity activity, View source) {
        this.target = activity;
        // Each call throws if the id is missing from source or the view is not of the given class.
        // The quoted text names the field in that error, so a layout missing one view fails here
        // rather than later.
        activity.viewSwitcher = Utils.findRequiredViewAsType(source,
                R.id.activity_reservation_detail_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
        activity.errorView = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_cancelled_error_view, "field 'errorView'", PGSErrorView.class);
        activity.cardViewAddFlight = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_optional_add_flight_card_view, "field 'cardViewAddFlight'", CardView.class);
        activity.cardViewFlightOptional = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_optional_card_view_flight, "field 'cardViewFlightOptional'", PGSMyFlightsCardView.class);
        activity.cancelledFlightHeader = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_cancelled_flight_header_view, "field 'cancelledFlightHeader'", PGSSearchFlightHeaderView.class);
        activity.infoCardViewPassenger = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_optional_card_view_passenger_info, "field 'infoCardViewPassenger'", InfoCardView.class);
        activity.infoCardViewContact = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_optional_card_view_contact_info, "field 'infoCardViewContact'", InfoCardView.class);
        activity.buttonBuy = Utils.findRequiredViewAsType(source,
                R.id.layout_reservation_detail_optional_button_buy, "field 'buttonBuy'", PGSButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target is copied to a local and nulled before the fields are cleared, so the activity
        // reference is dropped even though its fields are reached through obj.
        ReservationDetailActivity obj = this.target;
        if (obj != null) {
            this.target = null;
            obj.viewSwitcher = null;
            obj.errorView = null;
            obj.cardViewAddFlight = null;
            obj.cardViewFlightOptional = null;
            obj.cancelledFlightHeader = null;
            obj.infoCardViewPassenger = null;
            obj.infoCardViewContact = null;
            obj.buttonBuy = null;
            return;
        }
        // Reached only when target was already null, which means unbind ran before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
