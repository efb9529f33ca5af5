package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

/**
 * The only required child is an included layout. It is exposed as its own BookingTotalAmountBinding, not
 * as a plain view.
 */
public final class ActivityBookingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BookingTotalAmountBinding totalAmount;

  public ActivityBookingBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activityBookingLayoutTotalAmount;
      View totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }
      // The included view binds its own children. A child missing inside it throws from
      // BookingTotalAmountBinding with that child's id.
      BookingTotalAmountBinding binding_totalAmount = BookingTotalAmountBinding.bind(totalAmount);

      return new ActivityBookingBinding((LinearLayout) rootView, binding_totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent and no attaching, as for a whole screen. With a null parent, the root's layout_
   * attributes get no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
