/*
 * Wraps a list item layout that has only a FrameLayout root and no child references.
 * inflateAndAttach inflates R.layout.list_item_seat_header, and bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class SeatHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SeatHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SeatHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_seat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root gets this explicit NullPointerException.
    // A root that is not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeatHeaderBinding((FrameLayout) rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
