/*
 * Binds one refund detail row: a LinearLayout root with an amount text and a label text. inflate
 * creates the row and bind finds both texts by id, amount first, throwing with the name of the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundItemDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView amountText;

  @NonNull
  public final PGSTextView labelText;

  public RefundItemDetailBinding(@NonNull LinearLayout rootView, @NonNull PGSTextView amountText,
      @NonNull PGSTextView labelText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the row root that bind needs; the row is added to the parent by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refund_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundItemDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error names it.
    int id;
    // If both texts are missing, only refund_offer_item_detail_amount is reported, since the first
    // break skips the label lookup.
    missingId: {
      id = R.id.refund_offer_item_detail_amount;
      PGSTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.refund_offer_item_detail_label;
      PGSTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RefundItemDetailBinding((LinearLayout) rootView, amountText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
