/*
 * Wraps the refund-amount screen's layout and holds typed references to its five required
 * children. inflate builds the view tree from R.layout.activity_refund_amount and hands the root
 * to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. Callers read the public final fields after one bind, and nothing is looked up again, so
 * the fields stay tied to the tree they were bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.invoice.InvoiceView;
import com.renbefen.pegasus.R;

public final class ActivityRefundAmountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final InvoiceView invoiceView;

  @NonNull
  public final ComposeView termsComposeView;

  public ActivityRefundAmountBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton actionButton, @NonNull ScrollView scrollView, @NonNull ViewStub viewStub,
      @NonNull InvoiceView invoiceView, @NonNull ComposeView termsComposeView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.viewStub = viewStub;
    this.invoiceView = invoiceView;
    this.termsComposeView = termsComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundAmountBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so the reported id is the first one absent. For example, with
    // the button found and the scroll view missing, id still holds
    // R.id.activityRefundAmountScrollView when the block is left.
    missingId: {
      id = R.id.activityRefundAmountButtonAction;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activityRefundAmountScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activityRefundAmountViewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.activityRefundInvoiceView;
      InvoiceView invoiceView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsComposeView;
      ComposeView termsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (termsComposeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout, even if
      // every child was found.
      return new ActivityRefundAmountBinding((LinearLayout) rootView, actionButton, scrollView,
          viewStub, invoiceView, termsComposeView);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityRefundAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding happens below only on request, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_refund_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
