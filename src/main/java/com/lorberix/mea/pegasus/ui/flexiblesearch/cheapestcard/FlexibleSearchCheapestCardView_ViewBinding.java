/*
 * Binds the header and date-list views shared by cheapest-card views: the dates recycler view, the
 * flight title text and its container, the filter frame with its badge, and the year-interval
 * title. The class is not final, so calendar variants can extend it and bind their own views after
 * calling this constructor. Every lookup is required and typed, so a missing id or a wrong view
 * class throws at construction.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public class FlexibleSearchCheapestCardView_ViewBinding implements Unbinder {
  public FlexibleSearchCheapestCardView target;

  public FlexibleSearchCheapestCardView_ViewBinding(FlexibleSearchCheapestCardView target,
      View source) {
    this.target = target;

    target.recyclerViewDates = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_recycler_view_dates, "field 'recyclerViewDates'", RecyclerView.class);
    target.textViewFlightTitle = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_textview_flight_title, "field 'textViewFlightTitle'", PGSTextView.class);
    target.flightTitleContainer = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_card_header_title_container, "field 'flightTitleContainer'", LinearLayout.class);
    target.containerFilter = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_header_filter_frame, "field 'containerFilter'", ConstraintLayout.class);
    target.filterBadge = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_imageview_filter_badge, "field 'filterBadge'", PGSImageView.class);
    target.textViewYearIntervalTitle = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_monthly_title, "field 'textViewYearIntervalTitle'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    // Subclasses inherit this unbind, so it is their only unbind, and it clears just this class's
    // target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
