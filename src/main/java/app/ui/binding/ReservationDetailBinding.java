/*
 * Binds the reservation detail screen: a LinearLayout root holding a ViewSwitcher and two included
 * sub-layouts, each kept as its own nested binding. inflate builds
 * R.layout.activity_reservation_detail and passes its root to bind. bind finds the three children
 * by id, delegates each included view to its binding's bind, and builds the instance only when all
 * three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class ReservationDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewSwitcher activityReservationDetailViewSwitcher;

  @NonNull
  public final LayoutReservationDetailCancelledBinding layoutReservationDetailCancelled;

  @NonNull
  public final ReservationDetailOptionalBinding layoutReservationDetailOptional;

  public ReservationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSwitcher activityReservationDetailViewSwitcher,
      @NonNull LayoutReservationDetailCancelledBinding layoutReservationDetailCancelled,
      @NonNull ReservationDetailOptionalBinding layoutReservationDetailOptional) {
    this.rootView = rootView;
    this.activityReservationDetailViewSwitcher = activityReservationDetailViewSwitcher;
    this.layoutReservationDetailCancelled = layoutReservationDetailCancelled;
    this.layoutReservationDetailOptional = layoutReservationDetailOptional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reservation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ReservationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.activityReservationDetailViewSwitcher;
      ViewSwitcher activityReservationDetailViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (activityReservationDetailViewSwitcher == null) {
        break missingId;
      }

      id = R.id.layoutReservationDetailCancelled;
      View layoutReservationDetailCancelled = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailCancelled == null) {
        break missingId;
      }
      // A failure inside the nested bind ends this method before layoutReservationDetailOptional
      // is looked up, so problems in this include are reported first.
      LayoutReservationDetailCancelledBinding binding_layoutReservationDetailCancelled = LayoutReservationDetailCancelledBinding.bind(layoutReservationDetailCancelled);

      id = R.id.layoutReservationDetailOptional;
      View layoutReservationDetailOptional = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptional == null) {
        break missingId;
      }
      ReservationDetailOptionalBinding binding_layoutReservationDetailOptional = ReservationDetailOptionalBinding.bind(layoutReservationDetailOptional);

      // The root is cast to LinearLayout only after all three children resolve; any other root
      // type throws ClassCastException.
      return new ReservationDetailBinding((LinearLayout) rootView,
          activityReservationDetailViewSwitcher, binding_layoutReservationDetailCancelled,
          binding_layoutReservationDetailOptional);
    }
    // The message names the id whose lookup returned null; for example, it ends in
    // id/layoutReservationDetailOptional when only that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
