/*
 * Binds four views of the flight-details fragment from its root view: the list, the currency
 * container and its label, and the card for the unchanged-currency notice. The held fragment
 * reference is cleared on unbind.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchFlightDetailsFragment_ViewBinding implements Unbinder {
  public FlexibleSearchFlightDetailsFragment target;

  public FlexibleSearchFlightDetailsFragment_ViewBinding(
      FlexibleSearchFlightDetailsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has a different class, so a
    // layout lacking any of the four views fails here rather than later with a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_flight_details_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.currencyContainer = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_flight_details_currency, "field 'currencyContainer'", LinearLayout.class);
    target.textViewCurrency = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_text_view_currency, "field 'textViewCurrency'", PGSTextView.class);
    target.cardViewCurrencyNotChanged = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_cardview_currency_not_changed, "field 'cardViewCurrencyNotChanged'", CardView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
