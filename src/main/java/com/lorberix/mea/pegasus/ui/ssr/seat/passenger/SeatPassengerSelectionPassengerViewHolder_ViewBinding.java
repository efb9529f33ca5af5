package com.lorberix.mea.pegasus.ui.ssr.seat.passenger;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds a passenger row of the seat map's header: name, seat and fare taken, icon, choice layout and prompt.
 */
public final class SeatPassengerSelectionPassengerViewHolder_ViewBinding implements Unbinder {
    private SeatPassengerSelectionPassengerViewHolder target;

    public SeatPassengerSelectionPassengerViewHolder_ViewBinding(SeatPassengerSelectionPassengerViewHolder target, View source) {
        this.target = target;
        target.textViewPassengerName = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_selection_passenger_text_view_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewSelectedSeat = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_selection_passenger_text_view_selected_seat, "field 'textViewSelectedSeat'", PGSTextView.class);
        target.textViewSelectedFare = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_selection_passenger_text_view_selected_fare, "field 'textViewSelectedFare'", PGSTextView.class);
        target.passengerIcon = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_selection_passenger_passenger_icon, "field 'passengerIcon'", PGSImageView.class);
        target.layoutChoice = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_selection_passenger_layout_choice, "field 'layoutChoice'", LinearLayout.class);
        target.textViewPromptSelectLabel = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_selection_passenger_text_view_prompt_select_label, "field 'textViewPromptSelectLabel'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        SeatPassengerSelectionPassengerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
