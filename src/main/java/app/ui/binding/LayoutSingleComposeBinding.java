/*
 * View binding for a layout whose views are inflated straight into a caller's parent, so the
 * parent itself is the root and the single ComposeView is found beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSingleComposeBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final ComposeView layoutSingleComposeView;

  public LayoutSingleComposeBinding(@NonNull View rootView,
      @NonNull ComposeView layoutSingleComposeView) {
    this.rootView = rootView;
    this.layoutSingleComposeView = layoutSingleComposeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleComposeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a clear "parent" message, because a null parent would otherwise
    // fail later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_single_compose_view, parent);
    // Binds the parent, not an inflated root, because the inflated views were added into it.
    return bind(parent);
  }

  @NonNull
  public static LayoutSingleComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutSingleComposeView;
      ComposeView layoutSingleComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.layoutSingleComposeView);
      if (layoutSingleComposeView == null) {
        break missingId;
      }

      // rootView is whatever view was passed in, so getRoot() returns the parent when called
      // through inflate().
      return new LayoutSingleComposeBinding(rootView, layoutSingleComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
