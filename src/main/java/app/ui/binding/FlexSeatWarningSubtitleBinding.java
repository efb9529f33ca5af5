/*
 * Binds list_item_flex_seat_warning_subtitle, a layout whose root is itself the only bound view.
 * bind casts the root to PGSTextView and stores that one object in both fields, so rootView and
 * listItemFlexSeatWarningSubtitleTextView always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlexSeatWarningSubtitleBinding implements ViewBinding {
  @NonNull
  public final PGSTextView rootView;

  /**
   * The same object as rootView; changing its text or visibility through either field affects the
   * whole item.
   */
  @NonNull
  public final PGSTextView listItemFlexSeatWarningSubtitleTextView;

  public FlexSeatWarningSubtitleBinding(@NonNull PGSTextView rootView,
      @NonNull PGSTextView listItemFlexSeatWarningSubtitleTextView) {
    this.rootView = rootView;
    this.listItemFlexSeatWarningSubtitleTextView = listItemFlexSeatWarningSubtitleTextView;
  }

  @Override
  @NonNull
  public PGSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexSeatWarningSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here because attachToRoot is false. It is added
    // to the parent later only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_flex_seat_warning_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexSeatWarningSubtitleBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched, so there is no missing-ID path; a null root fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root view is not a PGSTextView; there are no child lookups.
    PGSTextView listItemFlexSeatWarningSubtitleTextView = (PGSTextView) rootView;
    return new FlexSeatWarningSubtitleBinding((PGSTextView) rootView,
        listItemFlexSeatWarningSubtitleTextView);
  }
}
