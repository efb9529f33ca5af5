/*
 * Binds a layout whose root is a single ComposeView and exposes it under two field names.
 * inflateAndAttach inflates R.layout.fragment_travel_assistant_flight_checklist and passes the
 * root to bind, which checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

/**
 * The layout's root is itself a ComposeView. rootView and
 * fragmentTorreNorFlightChecklistCompose therefore always hold the same object, and no
 * child lookup happens.
 */
public final class FlightChecklistBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView fragmentTorreNorFlightChecklistCompose;

  public FlightChecklistBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView fragmentTorreNorFlightChecklistCompose) {
    this.rootView = rootView;
    this.fragmentTorreNorFlightChecklistCompose = fragmentTorreNorFlightChecklistCompose;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightChecklistBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attachment, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_travel_assistant_flight_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightChecklistBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a null argument a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ComposeView fragmentTorreNorFlightChecklistCompose = (ComposeView) rootView;

    return new FlightChecklistBinding((ComposeView) rootView,
        fragmentTorreNorFlightChecklistCompose);
  }
}
