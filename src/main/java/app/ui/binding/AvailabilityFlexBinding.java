/*
 * Wraps an inflated flex availability layout whose root is itself an AvailabilityFlexItemView,
 * giving callers a typed handle to it; inflate creates the view and passes it to bind, which only
 * checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.booking.availability.expandableview.AvailabilityFlexItemView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;

public final class AvailabilityFlexBinding implements ViewBinding {
  @NonNull
  public final AvailabilityFlexItemView rootView;

  public AvailabilityFlexBinding(@NonNull AvailabilityFlexItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AvailabilityFlexItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new layout root instead of the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_availability_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityFlexBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AvailabilityFlexItemView throws ClassCastException here.
    return new AvailabilityFlexBinding((AvailabilityFlexItemView) rootView);
  }
}
