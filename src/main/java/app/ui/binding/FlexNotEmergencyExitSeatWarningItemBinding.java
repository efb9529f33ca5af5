/*
 * Binds the emergency-exit seat warning list item, a LinearLayout holding one warning text view;
 * inflate creates the row and bind checks for that single child, returning the pair or throwing
 * with the child's resource name.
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

public final class FlexNotEmergencyExitSeatWarningItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView warningText;

  public FlexNotEmergencyExitSeatWarningItemBinding(@NonNull LinearLayout rootView,
      @NonNull PGSTextView warningText) {
    this.rootView = rootView;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexNotEmergencyExitSeatWarningItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated row, not the parent, as the view passed to bind; the row is
    // added to the parent by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.list_item_flex_not_emergency_exit_seat_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexNotEmergencyExitSeatWarningItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the sole way to reach the throw is
    // listItemFlexNotEmergencyExitSeatWarningText being absent.
    missingId: {
      id = R.id.listItemFlexNotEmergencyExitSeatWarningText;
      PGSTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new FlexNotEmergencyExitSeatWarningItemBinding((LinearLayout) rootView, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
