/*
 * Binds the activity_refund_offer_list layout to typed fields. inflate expands the layout and
 * passes its root to bind. bind looks up seven required child views, among them a
 * RefundOfferListView, an InvoiceView and a ComposeView, and either builds the binding or throws,
 * naming the first missing id. The root must be a LinearLayout, because bind casts it for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.invoice.InvoiceView;
import com.lorberix.mea.pegasus.ui.managebooking.refund.offer.RefundOfferListView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundOfferListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSButton actionButton;

  public final InvoiceView invoiceTerms;

  public final RefundOfferListView refundOfferList;

  public final ScrollView scrollView;

  public final PGSTextView offerInformation;

  public final PGSTextView offerTitle;

  public final ComposeView termsComposeView;

  /**
   * The parameters follow bind's lookup order, with the refund list first and the action button
   * near the end. This differs from the field order, so positional callers must use this sequence.
   */
  public RefundOfferListBinding(LinearLayout rootView,
      RefundOfferListView refundOfferList, InvoiceView invoiceTerms,
      ScrollView scrollView, PGSTextView offerInformation, PGSTextView offerTitle,
      PGSButton actionButton, ComposeView termsComposeView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.invoiceTerms = invoiceTerms;
    this.refundOfferList = refundOfferList;
    this.scrollView = scrollView;
    this.offerInformation = offerInformation;
    this.offerTitle = offerTitle;
    this.termsComposeView = termsComposeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller adds it
   * somewhere.
   */
  public static RefundOfferListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefundOfferListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent with false gives the root layout params from parent without adding it. attachToParent
    // true with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_refund_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven checks run in the order written, and the first missing one ends the search. With the
   * refund list and the terms view both missing, only the refund list id is reported.
   */
  public static RefundOfferListBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.activity_refund_offer_container_refund_list;
      RefundOfferListView refundOfferList = ViewBindings.findChildViewById(rootView, id);
      if (refundOfferList == null) {
        break missingId;
      }

      id = R.id.activity_refund_offer_invoice_terms_view;
      InvoiceView invoiceTerms = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTerms == null) {
        break missingId;
      }

      id = R.id.activity_refund_offer_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activity_refund_offer_text_view_offer_information;
      PGSTextView offerInformation = ViewBindings.findChildViewById(rootView, id);
      if (offerInformation == null) {
        break missingId;
      }

      id = R.id.activity_refund_offer_text_view_offer_title;
      PGSTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.refund_offer_button_action;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsComposeView;
      ComposeView termsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (termsComposeView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new RefundOfferListBinding((LinearLayout) rootView, refundOfferList, invoiceTerms,
          scrollView, offerInformation, offerTitle, actionButton, termsComposeView);
    }
    // getResourceName maps the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
