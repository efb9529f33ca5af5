/*
 * Butter Knife binding for AvailabilityNoFlightViewHolder. It assigns two PGSTextView children and
 * two PGSButton children from source to the holder and clears them on unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityNoFlightViewHolder_ViewBinding implements Unbinder {
    public AvailabilityNoFlightViewHolder target;

    /**
     * Any id that is absent from source, or bound to a view of another class, makes its lookup
     * throw with the field named in the message. Unlike the flight row binding, this constructor
     * attaches no click listener to either button.
     */
    public AvailabilityNoFlightViewHolder_ViewBinding(AvailabilityNoFlightViewHolder target, View source) {
        this.target = target;

        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.list_item_availability_no_flight_textview_message,
            "field 'textViewMessage'", PGSTextView.class);
        target.textViewNextFlight = Utils.findRequiredViewAsType(source, R.id.list_item_availability_no_flight_textview_next_flight,
            "field 'textViewNextFlight'", PGSTextView.class);
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.list_item_availability_no_flight_button_action,
            "field 'buttonAction'", PGSButton.class);
        target.buttonNoFlightRetry = Utils.findRequiredViewAsType(source, R.id.listItemAvailabilityNoFlightRetryButton,
            "field 'buttonNoFlightRetry'", PGSButton.class);
    }

    @Override
    public void unbind() {
        AvailabilityNoFlightViewHolder target = this.target;
        // Guards against a double unbind. target is nulled first, so the next call trips this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewMessage = null;
        target.textViewNextFlight = null;
        target.buttonAction = null;
        target.buttonNoFlightRetry = null;
    }
}
