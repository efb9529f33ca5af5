/*
 * Binds list_item_seat_assigned_info, a layout whose root is itself the one bound PGSTextView.
 * inflate creates the item unattached and adds it to the parent only on request. bind casts the
 * root and stores that same object in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SeatAssignedInfoBinding implements ViewBinding {
  @NonNull
  public final PGSTextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final PGSTextView listItemSeatAssignedInfoTextView;

  public SeatAssignedInfoBinding(@NonNull PGSTextView rootView,
      @NonNull PGSTextView listItemSeatAssignedInfoTextView) {
    this.rootView = rootView;
    this.listItemSeatAssignedInfoTextView = listItemSeatAssignedInfoTextView;
  }

  @Override
  @NonNull
  public PGSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatAssignedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters unless attachToParent
    // adds the item afterwards.
    View root = inflater.inflate(R.layout.list_item_seat_assigned_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatAssignedInfoBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; there is no ID lookup that could report
    // a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a PGSTextView.
    PGSTextView listItemSeatAssignedInfoTextView = (PGSTextView) rootView;
    return new SeatAssignedInfoBinding((PGSTextView) rootView,
        listItemSeatAssignedInfoTextView);
  }
}
