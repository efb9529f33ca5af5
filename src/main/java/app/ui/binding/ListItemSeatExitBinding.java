/*
 * Wraps the seat exit list item layout, whose only bound view is its LinearLayout root; bind
 * checks for null and casts, with no child lookups.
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

public final class ListItemSeatExitBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  public ListItemSeatExitBinding(@NonNull LinearLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemSeatExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.list_item_seat_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeatExitBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this explicit check is what keeps
    // getRoot non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemSeatExitBinding((LinearLayout) rootView);
  }
}
