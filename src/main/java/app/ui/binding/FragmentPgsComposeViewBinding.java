/*
 * Wraps the fragment_pgs_compose_view layout, whose root must itself be a ComposeView. There are
 * no child views to look up, so bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class FragmentPgsComposeViewBinding implements ViewBinding {
  public final ComposeView rootView;

  public FragmentPgsComposeViewBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentPgsComposeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pgs_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * An explicit null check takes the place of the per-id lookups other bindings use, so a null
   * root fails with the message rootView. A root that is not a ComposeView fails the cast.
   */
  public static FragmentPgsComposeViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPgsComposeViewBinding((ComposeView) rootView);
  }
}
