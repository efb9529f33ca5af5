/*
 * Attaches the seven text views of the individual invoice row to an
 * InvoiceInfoIndividualFormFilledViewHolder and releases them again. The constructor resolves each
 * view inside the given row by id and stores it in the matching holder field. unbind resets those
 * fields to null. Create one binding per row, and call unbind on it at most once.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class InvoiceInfoIndividualFormFilledViewHolder_ViewBinding implements Unbinder {
    public InvoiceInfoIndividualFormFilledViewHolder target;

    public InvoiceInfoIndividualFormFilledViewHolder_ViewBinding(InvoiceInfoIndividualFormFilledViewHolder target, View view) {
        this.target = target;

        // Each lookup fails during construction, with an exception naming the field, if the row
        // layout lacks the id or holds another view type, so every id here must exist in the row
        // layout.
        target.textViewName = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_name, "field 'textViewName'", PGSTextView.class);
        target.textViewSurname = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_surname, "field 'textViewSurname'", PGSTextView.class);
        target.textViewCitizenship = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_citizenship, "field 'textViewCitizenship'", PGSTextView.class);
        target.textViewCitizenshipNumber = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_citizenshipNumber, "field 'textViewCitizenshipNumber'", PGSTextView.class);
        // Label views are bound separately from their value views, so the holder gets both the
        // citizenship number label and its value, and likewise both the address label and its
        // value.
        target.textViewCitizenshipNumberLabel = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_citizenshipNumber_label, "field 'textViewCitizenshipNumberLabel'", PGSTextView.class);
        target.textViewAddress = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_address, "field 'textViewAddress'", PGSTextView.class);
        target.textViewAddressLabel = Utils.findRequiredViewAsType(view, R.id.layout_invoice_form_filled_individual_textview_address_label, "field 'textViewAddressLabel'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        InvoiceInfoIndividualFormFilledViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means a repeated unbind hits the null check and throws
        // IllegalStateException.
        this.target = null;

        // From here on the holder's fields are null, so holder code that reads them after unbind
        // would throw NullPointerException.
        target.textViewName = null;
        target.textViewSurname = null;
        target.textViewCitizenship = null;
        target.textViewCitizenshipNumber = null;
        target.textViewCitizenshipNumberLabel = null;
        target.textViewAddress = null;
        target.textViewAddressLabel = null;
    }
}
