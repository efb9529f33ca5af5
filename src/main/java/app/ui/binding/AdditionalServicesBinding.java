/*
 * Holds typed references to the views of the activity_additional_services layout: a LinearLayout
 * root, a no-internet-connection view and a recycler view. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, and pass the new root to bind. bind
 * looks up each child by ID in a fixed order and builds the instance. If a child cannot be found,
 * it throws a NullPointerException naming that ID, so a caller gets either a complete binding or
 * an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSNoInternetConnectionView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

public final class AdditionalServicesBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; it is typed LinearLayout because bind casts the root it is
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSNoInternetConnectionView activityAdditionalServicesNoInternetConnectionView;

  @NonNull
  public final PGSRecyclerView activityAdditionalServicesRecyclerViewServices;

  public AdditionalServicesBinding(@NonNull LinearLayout rootView,
      @NonNull PGSNoInternetConnectionView activityAdditionalServicesNoInternetConnectionView,
      @NonNull PGSRecyclerView activityAdditionalServicesRecyclerViewServices) {
    this.rootView = rootView;
    this.activityAdditionalServicesNoInternetConnectionView = activityAdditionalServicesNoInternetConnectionView;
    this.activityAdditionalServicesRecyclerViewServices = activityAdditionalServicesRecyclerViewServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout parameters from, so the root
   * element's layout_ attributes are dropped.
   */
  @NonNull
  public static AdditionalServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_additional_services, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalServicesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so the return is
    // reached only when every view was found.
    missingId: {
      id = R.id.activity_additional_services_no_internet_connection_view;
      PGSNoInternetConnectionView activityAdditionalServicesNoInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (activityAdditionalServicesNoInternetConnectionView == null) {
        break missingId;
      }

      id = R.id.activity_additional_services_recycler_view_services;
      PGSRecyclerView activityAdditionalServicesRecyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (activityAdditionalServicesRecyclerViewServices == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdditionalServicesBinding((LinearLayout) rootView,
          activityAdditionalServicesNoInternetConnectionView,
          activityAdditionalServicesRecyclerViewServices);
    }
    // getResourceName turns the numeric ID into its "package:type/name" form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
