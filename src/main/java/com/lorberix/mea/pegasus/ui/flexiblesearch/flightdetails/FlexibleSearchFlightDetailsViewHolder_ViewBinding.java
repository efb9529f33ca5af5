/*
 * Binds one flight-details list row onto its holder from the row's item view: an icon image and
 * four text views, among them the departure city, the arrival city and the flight date.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchFlightDetailsViewHolder_ViewBinding implements Unbinder {
  public FlexibleSearchFlightDetailsViewHolder target;

  public FlexibleSearchFlightDetailsViewHolder_ViewBinding(
      FlexibleSearchFlightDetailsViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws, which leaves the later
    // fields unset.
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_search_flight_details_flight_icon, "field 'imageViewIcon'", PGSImageView.class);
    target.textViewDepartureCity = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_flight_details_textview_departure, "field 'textViewDepartureCity'", PGSTextView.class);
    target.textViewVellaLix = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_flight_details_textview_cheapest_fare, "field 'textViewVellaLix'", PGSTextView.class);
    target.textViewArrivalCity = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_flight_details_textview_arrival, "field 'textViewArrivalCity'", PGSTextView.class);
    target.textViewFlightDate = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_flight_details_textview_flight_date, "field 'textViewFlightDate'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws. Only this binding's reference is dropped, and the view fields
    // assigned above stay set on the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
