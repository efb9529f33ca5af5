/*
 * Binds a list item whose whole layout is a single PGSTextView root, with no children looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemFlexSeatSameSeatOfferRemainingFlightBinding implements ViewBinding {
  /**
   * The root itself is the text view; no other view is held.
   */
  @NonNull
  public final PGSTextView rootView;

  public ListItemFlexSeatSameSeatOfferRemainingFlightBinding(@NonNull PGSTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PGSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFlexSeatSameSeatOfferRemainingFlightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item's own root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_flex_seat_same_seat_offer_remaining_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlexSeatSameSeatOfferRemainingFlightBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ListItemFlexSeatSameSeatOfferRemainingFlightBinding((PGSTextView) rootView);
  }
}
