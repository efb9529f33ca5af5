/*
 * Binds a layout that is inflated straight into a given parent. The binding's root is that parent,
 * not a view of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class LayoutNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutNoInternetConnectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no flag attaches the content to that parent, hence bind
    // is given the parent.
    inflater.inflate(R.layout.layout_no_internet_connection, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding bind(@NonNull View rootView) {
    // Only null is rejected; bind accepts any view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoInternetConnectionBinding(rootView);
  }
}
