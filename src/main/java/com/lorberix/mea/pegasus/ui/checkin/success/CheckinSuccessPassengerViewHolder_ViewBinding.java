package com.lorberix.mea.pegasus.ui.checkin.success;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import g6.c_2;

public final class CheckinSuccessPassengerViewHolder_ViewBinding implements Unbinder {
    public CheckinSuccessPassengerViewHolder target;

    public CheckinSuccessPassengerViewHolder_ViewBinding(CheckinSuccessPassengerViewHolder target, View source) {
        this.target = target;

        // Both views come from the same source view. Unbind clears only the target reference, so
        // these fields keep their views afterwards.
        target.textViewPassengerName = c_2.e(source, R.id.layout_checkin_success_textview_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewSeatInfo = c_2.e(source, R.id.layout_checkin_success_textview_passenger_seat_info, "field 'textViewSeatInfo'", PGSTextView.class);
    }

    @Override
    public void unbind() {

        this.target = null;
    }
}
