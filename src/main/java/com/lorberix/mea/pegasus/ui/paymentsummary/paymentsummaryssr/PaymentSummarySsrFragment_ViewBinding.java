/*
 * Hooks the add-invoice view in a PaymentSummarySsrFragment layout to the fragment's
 * onAddInvoiceClick, and detaches that listener on unbind. It keeps its own reference to the view
 * because unbind needs it to remove the listener.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class PaymentSummarySsrFragment_ViewBinding implements Unbinder {
    public PaymentSummarySsrFragment target;

    public View addInvoiceInfoView;

    public PaymentSummarySsrFragment_ViewBinding(final PaymentSummarySsrFragment target, View view) {
        this.target = target;

        addInvoiceInfoView = Utils.findRequiredView(view, R.id.fragment_payment_summary_ssr_add_invoice_info, "method 'onAddInvoiceClick'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been processed, so a fast double tap calls onAddInvoiceClick only once.
        addInvoiceInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddInvoiceClick();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSummarySsrFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener releases the anonymous listener, which captures the fragment, so
        // the view no longer keeps the fragment reachable.
        addInvoiceInfoView.setOnClickListener(null);
        addInvoiceInfoView = null;
    }
}
