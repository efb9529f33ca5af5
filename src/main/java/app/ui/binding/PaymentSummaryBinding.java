/*
 * Binds the payment summary screen, whose only child field is a nested binding for an included
 * total amount layout. inflate builds the tree and calls bind. bind finds the include's root by ID
 * and wraps it with BookingTotalAmountBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BookingTotalAmountBinding totalAmount;

  public PaymentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull BookingTotalAmountBinding totalAmount) {
    this.rootView = rootView;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the addView below alone decides whether the view is
    // attached.
    View root = inflater.inflate(R.layout.activity_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityPaymentSummaryLayoutTotalAmount;
      // Kept as a plain View because it is only the root handed to the nested binding and is not
      // stored itself.
      View totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }
      // Any checks on the views inside the include are left to this call. The only check made here
      // is that the include's root exists.
      BookingTotalAmountBinding binding_totalAmount = BookingTotalAmountBinding.bind(totalAmount);

      // The root must be a LinearLayout for this cast to succeed.
      return new PaymentSummaryBinding((LinearLayout) rootView, binding_totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
