/*
 * Binds the invoice terms layout: a LinearLayout root holding a card, a form container and two
 * text views. inflate builds the view tree and passes it to bind, which finds each required child
 * by ID in a fixed order. The first child that is absent stops the lookups and causes a throw
 * naming that ID. The result keeps the root twice, as rootView and as wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvoiceTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView addInvoiceText;

  @NonNull
  public final CardView invoiceContainer;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final PGSTextView invoiceTitle;

  /**
   * Refers to the same LinearLayout object as rootView, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final LinearLayout wrapper;

  /**
   * Parameter order differs from field order. addInvoiceText and invoiceTitle share a type, so
   * swapping them at a call site still compiles but binds the wrong text view.
   */
  public InvoiceTermsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView invoiceContainer, @NonNull LinearLayout formContainer,
      @NonNull PGSTextView addInvoiceText, @NonNull PGSTextView invoiceTitle,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.invoiceContainer = invoiceContainer;
    this.formContainer = formContainer;
    this.addInvoiceText = addInvoiceText;
    this.invoiceTitle = invoiceTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view twice; addView below is the only attachment.
    View root = inflater.inflate(R.layout.layout_invoice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_invoice_terms_invoice_container;
      CardView invoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainer == null) {
        break missingId;
      }

      id = R.id.layout_invoice_terms_layout_form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.layout_invoice_terms_textview_add_invoice;
      PGSTextView addInvoiceText = ViewBindings.findChildViewById(rootView, id);
      if (addInvoiceText == null) {
        break missingId;
      }

      id = R.id.layout_invoice_terms_textview_invoice_title;
      PGSTextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      LinearLayout wrapper = (LinearLayout) rootView;

      return new InvoiceTermsBinding((LinearLayout) rootView, invoiceContainer, formContainer,
          addInvoiceText, invoiceTitle, wrapper);
    }
    // Reached only through a break, so id names the first child not found. For example, if the
    // card exists but the form container does not, the form container's ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
