/*
 * Finds the name, infant-info and seat text views of one seat warning row by id and assigns them
 * to the view holder's fields. unbind clears those fields and may run only once per binding.
 */
package com.lorberix.mea.pegasus.ui.checkin.warning.seat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ZalneNexWarningItemViewHolder_ViewBinding implements Unbinder {
    public ZalneNexWarningItemViewHolder target;

    public ZalneNexWarningItemViewHolder_ViewBinding(ZalneNexWarningItemViewHolder target, View source) {
        this.target = target;

        // All three views are required; a row layout missing any of these ids fails when the
        // holder is bound.
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.layout_checkin_seat_warning_item_textview_name, "field 'textViewName'", PGSTextView.class);
        target.textViewInfantInfo = Utils.findRequiredViewAsType(source, R.id.layout_checkin_seat_warning_item_textview_infant, "field 'textViewInfantInfo'", PGSTextView.class);
        target.textViewSeat = Utils.findRequiredViewAsType(source, R.id.layout_checkin_seat_warning_item_textview_seat, "field 'textViewSeat'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        ZalneNexWarningItemViewHolder target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewName = null;
        target.textViewInfantInfo = null;
        target.textViewSeat = null;
    }
}
