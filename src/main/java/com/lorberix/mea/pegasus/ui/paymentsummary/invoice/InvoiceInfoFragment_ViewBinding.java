/*
 * Binds the invoice info fragment to its layout. The constructor looks up each required view by
 * id, assigns it to the fragment's fields, and attaches two listeners that call back into the
 * fragment: one for the citizen radio button and one for the save button. unbind clears target and
 * removes both listeners. A second unbind call throws, because target is the only record that
 * binding is still active.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InvoiceInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means this binding has already been
     * released.
     */
    public InvoiceInfoFragment target;
    /**
     * Held only so unbind can remove the check-change listener attached in the constructor.
     */
    public View turkishCitizenView;
    /**
     * Held only so unbind can remove the click listener attached in the constructor.
     */
    public View saveInfoButton;

    public InvoiceInfoFragment_ViewBinding(final InvoiceInfoFragment fragment, View source) {
        this.target = fragment;
        // Each lookup throws if source lacks the id or the view is not of the given class. The
        // quoted text names the field in that error.
        fragment.switchViewInvoiceType = Utils.findRequiredViewAsType(source,
                R.id.fragment_invoice_info_switch_view_invoice_type, "field 'switchViewInvoiceType'", PGSSwitchView.class);
        fragment.inputViewIndividualName = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_individual_input_view_name, "field 'inputViewIndividualName'", PGSInputView.class);
        fragment.inputViewIndividualSurname = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_individual_input_view_surname, "field 'inputViewIndividualSurname'", PGSInputView.class);
        // Fetched as a plain View first because the one view backs both the field and the
        // listener; castView then checks that it is a PGSRadioButton.
        View view = Utils.findRequiredView(source, R.id.layout_invoice_form_individual_radio_button_turkishCitizen,
                "field 'radioButtonTurkishCitizen' and method 'onCheckedChanged'");
        fragment.radioButtonTurkishCitizen = Utils.castView(view, R.id.layout_invoice_form_individual_radio_button_turkishCitizen,
                "field 'radioButtonTurkishCitizen'", PGSRadioButton.class);
        this.turkishCitizenView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The event goes to the collector call before the fragment's handler, so it is
                // recorded even if that handler throws.
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                fragment.onCheckedChanged(isChecked);
            }
        });
        fragment.inputViewIndividualTckn = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_individual_input_view_citizenshipNumber, "field 'inputViewIndividualTckn'", PGSInputView.class);
        fragment.inputViewIndividualAddress = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_individual_input_view_address, "field 'inputViewIndividualAddress'", PGSInputView.class);
        fragment.inputViewCompanyName = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_company_input_view_firm_name, "field 'inputViewCompanyName'", PGSInputView.class);
        fragment.inputViewCompanyTaxOffice = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_company_input_view_tax_office, "field 'inputViewCompanyTaxOffice'", PGSInputView.class);
        fragment.inputViewCompanyTaxNumber = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_company_input_view_tax_number, "field 'inputViewCompanyTaxNumber'", PGSInputView.class);
        fragment.inputViewCompanyAddress = Utils.findRequiredViewAsType(source,
                R.id.layout_invoice_form_company_input_view_address, "field 'inputViewCompanyAddress'", PGSInputView.class);
        fragment.viewSwitcherCategory = Utils.findRequiredViewAsType(source,
                R.id.fragment_invoice_info_view_switcher, "field 'viewSwitcherCategory'", ViewSwitcher.class);
        // Same object as fragment, captured by the click listener below.
        final InvoiceInfoFragment saveTarget = fragment;
        View saveView = Utils.findRequiredView(source, R.id.fragment_invoice_info_button_save_info,
                "method 'onSaveInfoButtonClick'");
        this.saveInfoButton = saveView;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not call onSaveInfoButtonClick twice.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                saveTarget.onSaveInfoButtonClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target is nulled first, so any later call reaches the else branch and throws.
        if (this.target != null) {
            this.target = null;

            View radioView = this.turkishCitizenView;
            if (radioView != null) {
                ((CompoundButton) radioView).setOnCheckedChangeListener(null);
                this.turkishCitizenView = null;
            }
            View saveView = this.saveInfoButton;
            if (saveView != null) {
                saveView.setOnClickListener(null);
                this.saveInfoButton = null;
                return;
            }
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
