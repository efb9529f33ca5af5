/*
 * Binds the passenger name and seat-info text views of a check-in success row into the view
 * holder's fields.
 */
package com.lorberix.mea.pegasus.ui.checkin.success;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CheckinSuccessPassengerViewHolder_ViewBinding implements Unbinder {
    public CheckinSuccessPassengerViewHolder target;

    public CheckinSuccessPassengerViewHolder_ViewBinding(CheckinSuccessPassengerViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is absent from source or the view there is not a
        // PGSTextView.
        target.textViewPassengerName = Utils.findRequiredViewAsType(source, R.id.layout_checkin_success_textview_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewSeatInfo = Utils.findRequiredViewAsType(source, R.id.layout_checkin_success_textview_passenger_seat_info, "field 'textViewSeatInfo'", PGSTextView.class);
    }

    @Override
    public void unbind() {

        // Only the held holder reference is dropped; the holder's view fields stay set.
        this.target = null;
    }
}
