/*
 * Binds the header of an expandable payment section: a LinearLayout root with an arrow image and a
 * title text view. inflate creates the header and passes it to bind, which requires both children
 * and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentExpandableHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSImageView arrow;

  @NonNull
  public final PGSTextView titleText;

  public PaymentExpandableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PGSImageView arrow, @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.layout_payment_expandable_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentExpandableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is looked up before the title, so if both are absent, the arrow's ID is the one
      // reported.
      id = R.id.layoutPaymentExpandableViewHeaderArrow;
      PGSImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.layoutPaymentExpandableViewHeaderTextviewTitle;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException even
      // when both children exist.
      return new PaymentExpandableHeaderBinding((LinearLayout) rootView, arrow, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
