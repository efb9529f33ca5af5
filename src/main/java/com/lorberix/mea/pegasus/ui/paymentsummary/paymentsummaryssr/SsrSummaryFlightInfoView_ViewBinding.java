/*
 * Binds the thirteen views of an SSR summary flight card onto an SsrSummaryFlightInfoView. These
 * are a title, a flight icon and a connected-flight indicator, plus departure and arrival name and
 * code text views for the main leg and again for the connected leg, and one LinearLayout per leg
 * for SSR rows. The constructor resolves each view by id within the given view. unbind nulls the
 * same thirteen fields after refusing a second call. Every view must be present in the layout,
 * connected leg included, because each lookup is required.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SsrSummaryFlightInfoView_ViewBinding implements Unbinder {
    public SsrSummaryFlightInfoView target;

    public SsrSummaryFlightInfoView_ViewBinding(SsrSummaryFlightInfoView target, View view) {
        this.target = target;

        target.textViewFlightInfoTitle = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_title, "field 'textViewFlightInfoTitle'", PGSTextView.class);
        // Image views are checked as PGSImageView and text views as PGSTextView, so swapping a
        // widget class in the layout makes the matching lookup throw.
        target.imageViewFlightIcon = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_flight_icon, "field 'imageViewFlightIcon'", PGSImageView.class);
        target.imageViewConnectedFlightIndicator = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_connected_flight_indicator, "field 'imageViewConnectedFlightIndicator'", PGSImageView.class);
        // These layout ids say city where the fields say port name, and only the id has to match
        // the layout.
        target.textViewDeparturePortName = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_departure_city, "field 'textViewDeparturePortName'", PGSTextView.class);
        target.textViewDeparturePortCode = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_departure_code, "field 'textViewDeparturePortCode'", PGSTextView.class);
        target.textViewArrivalPortName = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_arrival_city, "field 'textViewArrivalPortName'", PGSTextView.class);
        target.textViewArrivalPortCode = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_arrival_code, "field 'textViewArrivalPortCode'", PGSTextView.class);
        // SSR rows for the main leg go into this container, kept separate from
        // linearLayoutConnectedSsrList below.
        target.linearLayoutSsrList = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_linear_layout_ssr_list, "field 'linearLayoutSsrList'", LinearLayout.class);
        // The connected-leg views are looked up unconditionally, so the layout must contain them
        // even for a flight with no connection, and this class does not change their visibility.
        target.textViewConnectedDeparturePortName = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_connected_departure_city, "field 'textViewConnectedDeparturePortName'", PGSTextView.class);
        target.textViewConnectedDeparturePortCode = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_connected_departure_code, "field 'textViewConnectedDeparturePortCode'", PGSTextView.class);
        target.textViewConnectedArrivalPortName = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_connected_arrival_city, "field 'textViewConnectedArrivalPortName'", PGSTextView.class);
        target.textViewConnectedArrivalPortCode = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_flight_info_textview_connected_arrival_code, "field 'textViewConnectedArrivalPortCode'", PGSTextView.class);
        target.linearLayoutConnectedSsrList = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_linear_layout_connected_ssr_list, "field 'linearLayoutConnectedSsrList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SsrSummaryFlightInfoView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above and throw.
        this.target = null;

        // After unbind these fields are null, so the view's code must not touch them until a new
        // binding is made, or it throws NullPointerException.
        target.textViewFlightInfoTitle = null;
        target.imageViewFlightIcon = null;
        target.imageViewConnectedFlightIndicator = null;
        target.textViewDeparturePortName = null;
        target.textViewDeparturePortCode = null;
        target.textViewArrivalPortName = null;
        target.textViewArrivalPortCode = null;
        target.linearLayoutSsrList = null;
        target.textViewConnectedDeparturePortName = null;
        target.textViewConnectedDeparturePortCode = null;
        target.textViewConnectedArrivalPortName = null;
        target.textViewConnectedArrivalPortCode = null;
        target.linearLayoutConnectedSsrList = null;
    }
}
