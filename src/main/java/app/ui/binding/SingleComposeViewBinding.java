/*
 * Wraps the layout_single_compose_view_root layout, whose root is itself a ComposeView. rootView
 * and composeView end up as the same object, so either one reaches that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class SingleComposeViewBinding implements ViewBinding {
  public final ComposeView rootView;

  public final ComposeView composeView;

  public SingleComposeViewBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static SingleComposeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_compose_view_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws a NullPointerException with the message rootView. Otherwise the root is
   * cast once for composeView and again for rootView, and a root that is not a ComposeView throws
   * ClassCastException.
   */
  public static SingleComposeViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new SingleComposeViewBinding((ComposeView) rootView, composeView);
  }
}
