package invoiceinjection;

import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoFragment;

/**
 * Sets the injected members of InvoiceInfoFragment. Hilt_InvoiceInfoFragment casts the app
 * component to this interface once it is attached.
 */
public interface InvoiceInfoFragmentInjector {
    void injectInvoiceInfoFragment(InvoiceInfoFragment invoiceInfoFragment);
}
