/*
 * Binds the company invoice row's five text views onto an InvoiceInfoCompanFormFilledViewHolder
 * and later releases them. The constructor looks up each view by resource id inside the passed row
 * view and writes it into the holder's field. unbind nulls the same fields, and it can be called
 * only once per binding.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class InvoiceInfoCompanFormFilledViewHolder_ViewBinding implements Unbinder {
    public InvoiceInfoCompanFormFilledViewHolder target;

    public InvoiceInfoCompanFormFilledViewHolder_ViewBinding(InvoiceInfoCompanFormFilledViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the row has no view with this id or the view is not a
        // PGSTextView, and the quoted field name appears in that error.
        target.textViewCompanyName = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_company_textview_name, "field 'textViewCompanyName'", PGSTextView.class);
        target.textViewTaxOffice = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_company_textview_taxOfiice, "field 'textViewTaxOffice'", PGSTextView.class);
        target.textViewTaxNumber = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_company_textview_taxNumber, "field 'textViewTaxNumber'", PGSTextView.class);
        target.textViewCompanyAddress = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_company_textview_address, "field 'textViewCompanyAddress'", PGSTextView.class);
        // The address label is bound as its own view, apart from the address value above it.
        target.textViewCompanyAddressLabel = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_company_textview_address_label, "field 'textViewCompanyAddressLabel'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        InvoiceInfoCompanFormFilledViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call fail the null check and
        // throw, instead of silently repeating.
        this.target = null;

        target.textViewCompanyName = null;
        target.textViewTaxOffice = null;
        target.textViewTaxNumber = null;
        target.textViewCompanyAddress = null;
        target.textViewCompanyAddressLabel = null;
    }
}
