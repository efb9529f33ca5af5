/*
 * Binds the payment summary activity's total-amount view by ID into layoutTotalAmount and nulls it
 * on unbind; unbind throws if called twice.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentSummaryActivity_ViewBinding implements Unbinder {
    public PaymentSummaryActivity target;

    public PaymentSummaryActivity_ViewBinding(PaymentSummaryActivity target, View source) {
        this.target = target;

        // findRequiredView does no type check here, and it throws IllegalStateException if the ID
        // is absent from source.
        target.layoutTotalAmount = Utils.findRequiredView(source, R.id.activity_payment_summary_layout_total_amount, "field 'layoutTotalAmount'");
    }

    @Override
    public void unbind() {
        PaymentSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTotalAmount = null;
    }
}
