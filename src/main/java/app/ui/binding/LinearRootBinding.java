/*
 * Wraps a view whose root is a LinearLayout and binds no children; bind only checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This is used when root layout is Linear
 */
public final class LinearRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LinearRootBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // This explicit check exists because @NonNull is not enforced at run time; a root that is not
    // a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearRootBinding((LinearLayout) rootView);
  }
}
