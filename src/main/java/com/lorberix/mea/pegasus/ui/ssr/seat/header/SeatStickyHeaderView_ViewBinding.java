package com.lorberix.mea.pegasus.ui.ssr.seat.header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds the seat map's sticky header: its passenger list and the flight's route and direction labels.
 */
public final class SeatStickyHeaderView_ViewBinding implements Unbinder {
    private SeatStickyHeaderView target;

    public SeatStickyHeaderView_ViewBinding(SeatStickyHeaderView target) {
        this(target, target);
    }

    public SeatStickyHeaderView_ViewBinding(SeatStickyHeaderView target, View source) {
        this.target = target;
        target.recyclerViewPassengers = Utils.findRequiredViewAsType(source, R.id.layout_seat_sticky_header_recycler_view_passengers, "field 'recyclerViewPassengers'", PGSRecyclerView.class);
        target.textViewFlightRouteInfo = Utils.findRequiredViewAsType(source, R.id.layout_seat_sticky_header_text_view_flight_route_info, "field 'textViewFlightRouteInfo'", PGSTextView.class);
        target.textViewDirectionLabel = Utils.findRequiredViewAsType(source, R.id.layout_seat_sticky_header_text_view_direction_label, "field 'textViewDirectionLabel'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        SeatStickyHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
