/*
 * Binds the invoice row's edit text view and form layout into the view holder and routes debounced
 * clicks on the edit view to onClickEditInvoice, keeping that view so unbind can detach its
 * listener.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Represents view binder class for check-in summary invoice view holder
 */
public final class CheckinSummaryInvoiceViewHolder_ViewBinding implements Unbinder {

    /**
     * Represents check-in summary invoice view holder
     */
    public CheckinSummaryInvoiceViewHolder target;

    /**
     * Variable to keep track of view that was bound to OnClickListener
     */
    public View editClickTarget;

    /**
     * Public constructor for ButterKnife binding
     */
    public CheckinSummaryInvoiceViewHolder_ViewBinding(final CheckinSummaryInvoiceViewHolder target, View source) {
        this.target = target;

        View view;
        // Found uncast first so the same raw view can be both cast for the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.list_item_checkin_summary_invoice_textview_edit, "field 'textViewEdit' and method 'onClickEditInvoice'");
        target.textViewEdit = Utils.castView(view, R.id.list_item_checkin_summary_invoice_textview_edit, "field 'textViewEdit'", PGSTextView.class);
        editClickTarget = view;
        // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so
        // rapid taps call onClickEditInvoice once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                target.onClickEditInvoice();
            }
        });
        target.layoutForm = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_summary_invoice_form, "field 'layoutForm'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        this.target = null;

        // editClickTarget is null after this call, so unbind is single-use.
        editClickTarget.setOnClickListener(null);
        editClickTarget = null;
    }
}
