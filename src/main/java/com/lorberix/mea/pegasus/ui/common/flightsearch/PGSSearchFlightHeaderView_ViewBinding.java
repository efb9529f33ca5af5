/*
 * Binds the search flight header's PNR number and label, passenger count, PNR status block with
 * its title, date label and option date, and the outer layout onto the target, then clears all
 * eight in unbind. The ids share a list_item_search_flight_header_ prefix, and each quoted field
 * name appears in the exception ButterKnife raises when its view is missing or of the wrong type.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSSearchFlightHeaderView_ViewBinding implements Unbinder {
  public PGSSearchFlightHeaderView target;

  public PGSSearchFlightHeaderView_ViewBinding(PGSSearchFlightHeaderView target, View view) {
    this.target = target;

    target.textViewPnrNo = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_textview_pnr_no, "field 'textViewPnrNo'", PGSTextView.class);
    target.textViewPnrNoLabel = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_textview_pnr_no_label, "field 'textViewPnrNoLabel'", PGSTextView.class);
    target.textViewPassengerCount = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_textview_passenger_count, "field 'textViewPassengerCount'", PGSTextView.class);
    // The status info container is bound separately from the texts in it, which the following
    // lines bind by their own ids.
    target.linearLayoutPnrStatusInfo = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_linear_layout_pnr_status_info, "field 'linearLayoutPnrStatusInfo'", LinearLayout.class);
    target.textViewpnrStatusInfoTitle = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_textview_pnr_status_info, "field 'textViewpnrStatusInfoTitle'", PGSTextView.class);
    target.textViewPnrSatusDateLabel = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_textview_pnr_status_date_label, "field 'textViewPnrSatusDateLabel'", PGSTextView.class);
    // The view under this id is cast to PGSTextView, so the layout must declare it as that type or
    // construction throws.
    target.textViewPnrOptionDate = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_linear_layout_pnr_option_date, "field 'textViewPnrOptionDate'", PGSTextView.class);
    target.layoutSearchFlightItem = Utils.findRequiredViewAsType(view, R.id.list_item_search_flight_header_layout, "field 'layoutSearchFlightItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PGSSearchFlightHeaderView target = this.target;
    // Throws IllegalStateException on a second unbind, since the first one already nulled
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPnrNo = null;
    target.textViewPnrNoLabel = null;
    target.textViewPassengerCount = null;
    target.linearLayoutPnrStatusInfo = null;
    target.textViewpnrStatusInfoTitle = null;
    target.textViewPnrSatusDateLabel = null;
    target.textViewPnrOptionDate = null;
    target.layoutSearchFlightItem = null;
  }
}
