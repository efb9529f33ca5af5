/*
 * Static create builds a new InvoiceViewModel around the given SavedStateHandle on every call.
 */
package app.invoice;

import androidx.lifecycle.SavedStateHandle;

public final class InvoiceFactory implements na0.d_2 {
  public static InvoiceViewModel create(SavedStateHandle savedStateHandle) {
    return new InvoiceViewModel(savedStateHandle);
  }
}
