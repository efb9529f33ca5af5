/*
 * Butter Knife view binding for AvailabilityFlightViewHolder. The constructor finds sixteen typed
 * child views in the item's source view and assigns them to the holder's fields. It then attaches
 * debounced click listeners to two container layouts, which forward to the holder's onNextDayClick
 * and onFreeCancellationClick. unbind reverses all of this: it nulls the holder fields, detaches
 * both listeners and drops its own references, and it may run only once after construction.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AvailabilityFlightViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound. unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    public AvailabilityFlightViewHolder target;

    /**
     * The two clickable containers are kept on the binding rather than on the holder, so that
     * unbind can remove the listeners attached to them.
     */
    public View viewArrivalTime;
    public View viewDepartureTime;

    /**
     * target is final because the anonymous listeners below capture it. Each lookup throws if its
     * id is absent from source or the view is not the given class, and the quoted description
     * names the field in that error.
     */
    public AvailabilityFlightViewHolder_ViewBinding(final AvailabilityFlightViewHolder target, View source) {
        this.target = target;

        target.textViewDeparturePort = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_departure_port, "field 'textViewDeparturePort'", PGSTextView.class);
        target.textViewDepartureTime = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_departure_time, "field 'textViewDepartureTime'", PGSTextView.class);
        target.imageViewFreeCancel = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_image_view_free_cancel, "field 'imageViewFreeCancel'", PGSImageView.class);
        target.textViewArrivalPort = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_arrival_port, "field 'textViewArrivalPort'", PGSTextView.class);
        target.textViewArrivalTime = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_arrival_time, "field 'textViewArrivalTime'", PGSTextView.class);
        target.imageViewNextDay = Utils.findRequiredViewAsType(source, R.id.list_item_availability_flight_image_view_next_day,
            "field 'imageViewNextDay'", PGSImageView.class);
        target.textViewConnectionInfo = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_connection_info, "field 'textViewConnectionInfo'", PGSTextView.class);
        target.textViewCheapestPrice = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_cheapest_price, "field 'textViewCheapestPrice'", PGSTextView.class);
        target.textViewCheapestPriceWithPoint = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_cheapest_price_with_point, "field 'textViewCheapestPriceWithPoint'", PGSTextView.class);
        target.linearLayoutUnavailableFlight = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_linear_layout_unavailable_flight, "field 'linearLayoutUnavailableFlight'", LinearLayout.class);
        target.textViewUnavailableMessage = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_unavailable_message, "field 'textViewUnavailableMessage'", PGSTextView.class);
        target.textViewOtherCarrier = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_text_view_other_carrier, "field 'textViewOtherCarrier'", PGSTextView.class);
        target.textViewWaitingInfo = Utils.findRequiredViewAsType(source, R.id.list_item_availability_flight_text_view_waiting_info,
            "field 'textViewWaitingInfo'", PGSTextView.class);
        // The field name speaks of the cheapest flight while the layout id speaks of a promotion
        // icon, so searching by one name will not find the other.
        target.imageViewCheapestFlight = Utils.findRequiredViewAsType(source, R.id.list_item_availability_flight_icon_promotion,
            "field 'imageViewCheapestFlight'", PGSImageView.class);
        target.linearLayoutCheapestPrice = Utils.findRequiredViewAsType(source,
            R.id.list_item_availability_flight_linear_layout_cheapest_price, "field 'linearLayoutCheapestPrice'", LinearLayout.class);
        target.textViewLastSeat = Utils.findRequiredViewAsType(source, R.id.list_item_availability_flight_text_view_last_seat,
            "field 'textViewLastSeat'", PGSTextView.class);
        // This arrival-time container is bound for the handler it triggers, so its error text
        // names method 'onNextDayClick' rather than a field.
        viewArrivalTime = Utils.findRequiredView(source, R.id.list_item_availability_flight_linear_layout_arrival_time,
            "method 'onNextDayClick'");
        // DebouncingOnClickListener drops further clicks until the main thread runs the reset it
        // posts. A fast double tap therefore reaches the holder only once.
        viewArrivalTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // A tap anywhere on the arrival-time block runs onNextDayClick, not just a tap on
                // the next-day icon.
                target.onNextDayClick();
            }
        });
        // In the same way, the departure-time container triggers the free-cancellation handler
        // rather than a departure-time handler.
        viewDepartureTime = Utils.findRequiredView(source, R.id.list_item_availability_flight_linear_layout_departure_time,
            "method 'onFreeCancellationClick'");
        viewDepartureTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFreeCancellationClick();
            }
        });
    }

    @Override
    public void unbind() {
        AvailabilityFlightViewHolder target = this.target;
        // A second unbind fails here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field resets, so the guard above trips on every later call,
        // even if a line below throws.
        this.target = null;

        // From here on the holder's fields are null, so holder code that runs after unbind must
        // not dereference them.
        target.textViewDeparturePort = null;
        target.textViewDepartureTime = null;
        target.imageViewFreeCancel = null;
        target.textViewArrivalPort = null;
        target.textViewArrivalTime = null;
        target.imageViewNextDay = null;
        target.textViewConnectionInfo = null;
        target.textViewCheapestPrice = null;
        target.textViewCheapestPriceWithPoint = null;
        target.linearLayoutUnavailableFlight = null;
        target.textViewUnavailableMessage = null;
        target.textViewOtherCarrier = null;
        target.textViewWaitingInfo = null;
        target.imageViewCheapestFlight = null;
        target.linearLayoutCheapestPrice = null;
        target.textViewLastSeat = null;

        // Detaching the listeners drops the anonymous classes that capture target, so container
        // views that are still alive no longer keep the holder reachable. The view fields are
        // nulled only afterwards because setOnClickListener needs them.
        viewArrivalTime.setOnClickListener(null);
        viewArrivalTime = null;
        viewDepartureTime.setOnClickListener(null);
        viewDepartureTime = null;
    }
}
