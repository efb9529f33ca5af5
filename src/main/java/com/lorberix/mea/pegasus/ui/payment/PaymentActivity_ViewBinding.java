/*
 * Binds one view of the payment activity by ID into its layoutTotalAmount field and clears that
 * field on unbind, which may run only once.
 */
package com.lorberix.mea.pegasus.ui.payment;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentActivity_ViewBinding implements Unbinder {
    public PaymentActivity target;

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        target.layoutTotalAmount = Utils.findRequiredView(source, R.id.activity_payment_layout_total_amount, "field 'layoutTotalAmount'");
    }

    @Override
    public void unbind() {
        // A local copy is kept because this.target is nulled before the field is cleared.
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTotalAmount = null;
    }
}
