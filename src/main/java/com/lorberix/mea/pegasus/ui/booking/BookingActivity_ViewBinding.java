/*
 * Butter Knife binding for BookingActivity. The constructor finds the required total-amount layout
 * in source and stores it on the activity as a plain View, and unbind sets it back to null. A
 * missing id throws during construction, and a second unbind call throws.
 */
package com.lorberix.mea.pegasus.ui.booking;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class BookingActivity_ViewBinding implements Unbinder {
    public BookingActivity target;

    public BookingActivity_ViewBinding(BookingActivity target, View source) {
        this.target = target;

        target.layoutTotalAmount = Utils.findRequiredView(source, R.id.activity_booking_layout_total_amount,
            "field 'layoutTotalAmount'");
    }

    @Override
    public void unbind() {
        BookingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTotalAmount = null;
    }
}
