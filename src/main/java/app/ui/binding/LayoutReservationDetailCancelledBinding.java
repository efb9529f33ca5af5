/*
 * Binds an existing view tree rooted in a LinearLayout and holds its error view and flight header
 * view. There is no inflate method, so callers must already have the view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSSearchFlightHeaderView;
import com.renbefen.pegasus.R;

public final class LayoutReservationDetailCancelledBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSErrorView layoutReservationDetailCancelledErrorView;

  @NonNull
  public final PGSSearchFlightHeaderView layoutReservationDetailCancelledFlightHeaderView;

  /**
   * Stores the views unchecked; only bind verifies they exist.
   */
  public LayoutReservationDetailCancelledBinding(@NonNull LinearLayout rootView,
      @NonNull PGSErrorView layoutReservationDetailCancelledErrorView,
      @NonNull PGSSearchFlightHeaderView layoutReservationDetailCancelledFlightHeaderView) {
    this.rootView = rootView;
    this.layoutReservationDetailCancelledErrorView = layoutReservationDetailCancelledErrorView;
    this.layoutReservationDetailCancelledFlightHeaderView = layoutReservationDetailCancelledFlightHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReservationDetailCancelledBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id naming the view that was not found.
    missingId: {
      id = R.id.layoutReservationDetailCancelledErrorView;
      PGSErrorView layoutReservationDetailCancelledErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailCancelledErrorView == null) {
        break missingId;
      }

      // Checked only after the error view was found, so with both views absent the error view's id
      // is reported.
      id = R.id.layoutReservationDetailCancelledFlightHeaderView;
      PGSSearchFlightHeaderView layoutReservationDetailCancelledFlightHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailCancelledFlightHeaderView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups.
      return new LayoutReservationDetailCancelledBinding((LinearLayout) rootView, layoutReservationDetailCancelledErrorView, layoutReservationDetailCancelledFlightHeaderView);
    }
    // Gives the full package:type/entry name, e.g. one ending in
    // id/layoutReservationDetailCancelledFlightHeaderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
