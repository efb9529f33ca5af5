/*
 * Butter Knife binding for AvailabilitySelectedFlightView. The constructor resolves ten required
 * child views in source by id, checks each against its expected class and stores it on the view's
 * fields. unbind nulls the same ten fields and the binding's target. This binding attaches no
 * listener to any bound view, including imageViewEdit.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilitySelectedFlightView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as a one-shot guard.
     */
    public AvailabilitySelectedFlightView target;

    /**
     * Lookups run in the order written, and the first missing or mistyped view throws. The fields
     * assigned before it stay set on target, and the constructor never returns a binding to
     * unbind.
     */
    public AvailabilitySelectedFlightView_ViewBinding(AvailabilitySelectedFlightView target, View source) {
        this.target = target;

        // frameLayoutIndicator is the only field typed as a plain FrameLayout, while the rest are
        // PGS text or image views. If a layout change puts another view type at this id, the class
        // check throws.
        target.frameLayoutIndicator = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_frame_layout_indicator, "field 'frameLayoutIndicator'", FrameLayout.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.list_item_availability_selected_flight_text_view_info,
            "field 'textViewInfo'", PGSTextView.class);
        target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.list_item_availability_selected_flight_image_view_edit,
            "field 'imageViewEdit'", PGSImageView.class);
        target.textViewBundleName = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_text_view_bundle_name, "field 'textViewBundleName'", PGSTextView.class);
        target.textViewDepartureCityTime = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_text_view_departure_city_time, "field 'textViewDepartureCityTime'", PGSTextView.class);
        target.textViewArrivalCityTime = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_text_view_arrival_city_time, "field 'textViewArrivalCityTime'", PGSTextView.class);
        target.textViewDepartureDateTime = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_text_view_departure_date_time, "field 'textViewDepartureDateTime'", PGSTextView.class);
        target.textViewFare = Utils.findRequiredViewAsType(source, R.id.list_item_availability_selected_flight_text_view_fare,
            "field 'textViewFare'", PGSTextView.class);
        target.textViewOtherCarrier = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_text_view_other_carrier, "field 'textViewOtherCarrier'", PGSTextView.class);
        target.textViewFreeCancellation = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_selected_flight_text_view_free_cancel, "field 'textViewFreeCancellation'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        AvailabilitySelectedFlightView target = this.target;
        // A second call throws here rather than silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here. A binding added above needs a
        // matching null assignment below, or target keeps referencing that child view after
        // unbind.
        target.frameLayoutIndicator = null;
        target.textViewInfo = null;
        target.imageViewEdit = null;
        target.textViewBundleName = null;
        target.textViewDepartureCityTime = null;
        target.textViewArrivalCityTime = null;
        target.textViewDepartureDateTime = null;
        target.textViewFare = null;
        target.textViewOtherCarrier = null;
        target.textViewFreeCancellation = null;
    }
}
