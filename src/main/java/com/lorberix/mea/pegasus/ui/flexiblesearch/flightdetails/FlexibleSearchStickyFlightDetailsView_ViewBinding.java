/*
 * Binds the sticky flight-details bar: the departure and return date labels, the return container,
 * the total amount with its arrow and container, and a continue button whose clicks go to the
 * view's onClickContinue. The button is found with a plain lookup first, so one View reference
 * serves both the typed field and the click listener, and that reference is kept in
 * buttonContinueView. All binding happens once in the constructor, and unbind only drops the
 * target reference.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FlexibleSearchStickyFlightDetailsView_ViewBinding implements Unbinder {
  public FlexibleSearchStickyFlightDetailsView target;

  public View buttonContinueView;

  public FlexibleSearchStickyFlightDetailsView_ViewBinding(
      final FlexibleSearchStickyFlightDetailsView target, View source) {
    this.target = target;

    target.textViewDepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_flight_dates_departure_date, "field 'textViewDepartureDate'", PGSTextView.class);
    target.containerReturn = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_flight_dates_return_container, "field 'containerReturn'", ViewGroup.class);
    target.textViewReturnDate = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_flight_dates_return_date, "field 'textViewReturnDate'", PGSTextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_total_amount_amount, "field 'textViewTotalAmount'", PGSTextView.class);
    View view;
    // The description names both the field and the method, so the error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.layout_flexible_search_flight_details_continue, "field 'buttonContinue' and method 'onClickContinue'");
    // Casting the already found view checks its class without a second lookup.
    target.buttonContinue = Utils.castView(view, R.id.layout_flexible_search_flight_details_continue, "field 'buttonContinue'", PGSButton.class);
    buttonContinueView = view;
    // The listener captures the final target parameter rather than the field, so clicks still
    // reach the view after unbind has nulled the field. The debouncing base class suppresses rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContinue();
      }
    });
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_total_amount_image_arrow, "field 'imageArrow'", PGSImageView.class);
    target.containerAmount = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_total_amount_container, "field 'containerAmount'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
