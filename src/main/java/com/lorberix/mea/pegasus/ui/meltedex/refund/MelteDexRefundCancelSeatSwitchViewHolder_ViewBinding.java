/*
 * Binds the single cancel-seats SwitchCompat of the cancel-seat switch holder and clears it on
 * unbind. The lookup throws when the id is absent or the view is not a SwitchCompat, and a second
 * unbind throws because target is then null.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundCancelSeatSwitchViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundCancelSeatSwitchViewHolder target;

    public MelteDexRefundCancelSeatSwitchViewHolder_ViewBinding(MelteDexRefundCancelSeatSwitchViewHolder melteDexRefundCancelSeatSwitchViewHolder, View view) {
        this.target = melteDexRefundCancelSeatSwitchViewHolder;
        melteDexRefundCancelSeatSwitchViewHolder.cancelSeatsSwitch = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_cancel_seat_switch_switch_compat, "field 'cancelSeatsSwitch'", SwitchCompat.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundCancelSeatSwitchViewHolder melteDexRefundCancelSeatSwitchViewHolder = this.target;
        if (melteDexRefundCancelSeatSwitchViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks the binding as spent; the switch field is cleared after it.
        this.target = null;
        melteDexRefundCancelSeatSwitchViewHolder.cancelSeatsSwitch = null;
    }
}
