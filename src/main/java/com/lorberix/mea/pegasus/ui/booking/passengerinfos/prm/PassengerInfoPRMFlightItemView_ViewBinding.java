/*
 * Binds the views of a flight selection row into its fields and turns taps on its clickable layout
 * into onClickFlightItem calls. Unlike the other bindings here, the clickable view is looked up
 * first, so if that lookup fails, none of the text or image fields are set. unbind clears the six
 * fields, detaches the listener, and throws on a second call.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PassengerInfoPRMFlightItemView_ViewBinding implements Unbinder {
    public PassengerInfoPRMFlightItemView target;
    /**
     * Held so unbind can detach the listener after layoutClickConsumer on the row has been nulled.
     */
    public View clickLayout;

    public PassengerInfoPRMFlightItemView_ViewBinding(final PassengerInfoPRMFlightItemView target, View source) {
        this.target = target;

        // Looked up once to serve both the layoutClickConsumer field and the click handler. The
        // description names both, so an error for a missing id mentions the field and the method.
        View view = Utils.findRequiredView(source, R.id.layout_passenger_info_prm_flight_selection_area_clickable_layout, "field 'layoutClickConsumer' and method 'onClickFlightItem'");
        target.layoutClickConsumer = Utils.castView(view, R.id.layout_passenger_info_prm_flight_selection_area_clickable_layout, "field 'layoutClickConsumer'", LinearLayout.class);
        clickLayout = view;
        // Debounced, so repeated taps before the listener re-arms on the main thread result in a
        // single onClickFlightItem call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFlightItem();
            }
        });

        // The remaining five views are plain fields; none of them gets a listener.
        target.textViewDeparturePort = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_flight_selection_area_textview_departure_flight_label, "field 'textViewDeparturePort'", PGSTextView.class);
        target.textViewArrivalPort = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_flight_selection_area_textview_arrival_flight_label, "field 'textViewArrivalPort'", PGSTextView.class);
        target.imageViewFlightAddClear = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_flight_selection_area_imageview_add_clear, "field 'imageViewFlightAddClear'", PGSImageView.class);
        target.textViewRequestAdded = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_flight_selection_area_textview_request_added, "field 'textViewRequestAdded'", PGSTextView.class);
        target.layoutPRMNotGuarantee = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_flight_selection_area_layout_prm_not_guarantee, "field 'layoutPRMNotGuarantee'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PassengerInfoPRMFlightItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a later unbind throws instead of clearing the row twice.
        this.target = null;

        target.layoutClickConsumer = null;
        target.textViewDeparturePort = null;
        target.textViewArrivalPort = null;
        target.imageViewFlightAddClear = null;
        target.textViewRequestAdded = null;
        target.layoutPRMNotGuarantee = null;

        // The listener captures the row, so removing it keeps the layout from holding the row
        // after unbinding.
        clickLayout.setOnClickListener(null);
        clickLayout = null;

    }
}
