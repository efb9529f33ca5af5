/*
 * Binds a layout whose only bound view is its own LinearLayout root, exposed twice as rootView and
 * contentLayout, which refer to the same object. inflate creates the root, and bind wraps it
 * without looking up any child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class RefundOfferListAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public RefundOfferListAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundOfferListAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_refund_offer_list_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundOfferListAreaBinding bind(@NonNull View rootView) {
    // This explicit check throws with the message "rootView" because there are no lookups that
    // could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new RefundOfferListAreaBinding((LinearLayout) rootView, contentLayout);
  }
}
