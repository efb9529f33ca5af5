/*
 * Binds the five views of one monthly calendar card item onto the view holder's fields when the
 * binding is constructed, and lets them be released once through unbind.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.monthly;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchCheapestCardMonthlyCalendarViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value afterwards marks the binding as
   * cleared.
   */
  public FlexibleSearchCheapestCardMonthlyCalendarViewHolder target;

  public FlexibleSearchCheapestCardMonthlyCalendarViewHolder_ViewBinding(
      FlexibleSearchCheapestCardMonthlyCalendarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is of another class, so a layout missing any of these ids cannot produce a half-bound
    // holder.
    target.textViewYear = Utils.findRequiredViewAsType(source, R.id.list_item_card_monthly_year, "field 'textViewYear'", PGSTextView.class);
    target.textViewMonth = Utils.findRequiredViewAsType(source, R.id.list_item_card_monthly_month, "field 'textViewMonth'", PGSTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.list_item_card_monthly_fare, "field 'textViewFare'", PGSTextView.class);
    target.imageViewBestPrice = Utils.findRequiredViewAsType(source, R.id.list_item_card_monthly_image_view_best_price, "field 'imageViewBestPrice'", PGSImageView.class);
    target.cardViewMonth = Utils.findRequiredViewAsType(source, R.id.list_item_card_monthly_card_month, "field 'cardViewMonth'", CardView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
