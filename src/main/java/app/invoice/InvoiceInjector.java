/*
 * Single-method contract that takes an InvoiceFragment and fills its injectable members.
 */
package app.invoice;

import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment;

public interface InvoiceInjector {
    void injectFragment(InvoiceFragment fragment);
}
