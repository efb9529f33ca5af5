/*
 * Holds typed references to the views of the activity_base layout: a LinearLayout root, a
 * FrameLayout, and an included toolbar wrapped in its own LayoutToolbarBinding. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an already inflated root
 * straight to bind. bind looks each child up by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityBaseFrameLayout;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  public ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityBaseFrameLayout, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityBaseFrameLayout = activityBaseFrameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachToRoot is
    // false, and attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // set to the first missing view, and the code after the block turns that id into a resource
    // name for the error.
    missingId: {
      id = R.id.activity_base_frame_layout;
      FrameLayout activityBaseFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseFrameLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's root view is handed to LayoutToolbarBinding.bind, which resolves the
      // included layout's own children.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBaseBinding((LinearLayout) rootView, activityBaseFrameLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
