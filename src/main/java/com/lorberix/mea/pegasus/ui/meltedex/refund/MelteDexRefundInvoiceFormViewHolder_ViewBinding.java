/*
 * Connects the refund invoice form holder's edit text view and form layout, and makes taps on the
 * edit text call onClickEditInvoice. The edit view is kept in editInvoiceView so unbind can detach
 * that listener after clearing the holder's fields. Once target is null, a further unbind throws.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class MelteDexRefundInvoiceFormViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundInvoiceFormViewHolder target;
    public View editInvoiceView;

    public MelteDexRefundInvoiceFormViewHolder_ViewBinding(final MelteDexRefundInvoiceFormViewHolder melteDexRefundInvoiceFormViewHolder, View view) {
        this.target = melteDexRefundInvoiceFormViewHolder;
        // One lookup gives the view for both the textViewEdit field and the listener; the
        // description names both, so an error for a missing id points at each.
        View editView = Utils.findRequiredView(view, R.id.list_item_easy_seat_refund_invoice_textview_edit, "field 'textViewEdit' and method 'onClickEditInvoice'");
        melteDexRefundInvoiceFormViewHolder.textViewEdit = Utils.castView(editView, R.id.list_item_easy_seat_refund_invoice_textview_edit, "field 'textViewEdit'", PGSTextView.class);
        this.editInvoiceView = editView;
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // binding.ClickListener
            public void doClick(View view2) {
                melteDexRefundInvoiceFormViewHolder.onClickEditInvoice();
            }
        });
        melteDexRefundInvoiceFormViewHolder.layoutForm = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_invoice_form, "field 'layoutForm'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundInvoiceFormViewHolder melteDexRefundInvoiceFormViewHolder = this.target;
        if (melteDexRefundInvoiceFormViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        melteDexRefundInvoiceFormViewHolder.textViewEdit = null;
        melteDexRefundInvoiceFormViewHolder.layoutForm = null;
        // Removing the listener drops its reference to the holder, so a tap after unbind does not
        // call onClickEditInvoice.
        this.editInvoiceView.setOnClickListener(null);
        this.editInvoiceView = null;
    }
}
