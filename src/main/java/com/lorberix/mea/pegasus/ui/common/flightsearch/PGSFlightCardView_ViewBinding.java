/*
 * Binds the flight card's header, its flight item and bottom action containers, and a divider view
 * to the target, then nulls them in unbind. The header is looked up as PGSSearchFlightHeaderView,
 * a type in this same package, so no import is needed for it.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSFlightCardView_ViewBinding implements Unbinder {
  public PGSFlightCardView target;

  public PGSFlightCardView_ViewBinding(PGSFlightCardView target, View view) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(view, R.id.layout_flight_card_header_view, "field 'headerView'", PGSSearchFlightHeaderView.class);
    target.linearLayoutFlightItemContainer = Utils.findRequiredViewAsType(view, R.id.layout_flight_card_linear_layout_flight_item_container, "field 'linearLayoutFlightItemContainer'", LinearLayout.class);
    target.linearLayoutBottomActionsContainer = Utils.findRequiredViewAsType(view, R.id.layout_flight_card_linear_layout_bottom_actions_container, "field 'linearLayoutBottomActionsContainer'", LinearLayout.class);
    // The divider uses findRequiredView, which checks only that the id exists and returns a plain
    // View with no type cast.
    target.viewActionContainerTopDivider = Utils.findRequiredView(view, R.id.layout_flight_card_view_action_container_top_divider, "field 'viewActionContainerTopDivider'");
  }

  @Override
  public void unbind() {
    PGSFlightCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.linearLayoutFlightItemContainer = null;
    target.linearLayoutBottomActionsContainer = null;
    target.viewActionContainerTopDivider = null;
  }
}
