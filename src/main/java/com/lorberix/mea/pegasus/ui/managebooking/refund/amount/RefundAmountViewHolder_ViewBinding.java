/*
 * Finds the info card of a RefundAmountViewHolder by id and releases it on unbind. The lookup is
 * optional, so the field stays null when the layout has no such view.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.amount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView;
import com.renbefen.pegasus.R;

public final class RefundAmountViewHolder_ViewBinding implements Unbinder {

    public RefundAmountViewHolder target;

    public RefundAmountViewHolder_ViewBinding(RefundAmountViewHolder target, View source) {
        this.target = target;

        target.infoCardView = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_info_card_view, "field 'infoCardView'", InfoCardView.class);
    }

    @Override
    public void unbind() {
        RefundAmountViewHolder target = this.target;
        // A null target means unbind already ran; calling it again throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoCardView = null;
    }
}
