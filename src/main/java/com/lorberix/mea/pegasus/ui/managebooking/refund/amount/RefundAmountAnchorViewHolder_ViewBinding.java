/*
 * Binds the refund-amount anchor views of a RefundAmountAnchorViewHolder by resource id and clears
 * them again on unbind. Every lookup is optional, so a layout missing any of these ids leaves that
 * field null instead of failing; callers must null-check all seven fields.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.amount;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.android.ui.views.MTSKeyValueLayout;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.flightfare.PGSFlightFareView;
import com.renbefen.pegasus.R;

public final class RefundAmountAnchorViewHolder_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks bindings that were already cleared.
     */
    public RefundAmountAnchorViewHolder target;

    public RefundAmountAnchorViewHolder_ViewBinding(RefundAmountAnchorViewHolder target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent and fails only when a view
        // exists but is not a CardView; the quoted field name goes into that error message.
        target.cardViewInfo = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_cardview_info, "field 'cardViewInfo'", CardView.class);
        target.textViewInfo = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_textview_info, "field 'textViewInfo'", PGSTextView.class);
        // Ticket and total fares share the PGSFlightFareView type but are separate views, told
        // apart only by their ids.
        target.fareViewTicket = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_fareview_ticket, "field 'fareViewTicket'", PGSFlightFareView.class);
        target.fareViewTotal = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_fareview_total, "field 'fareViewTotal'", PGSFlightFareView.class);
        target.textViewRefundFee = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_textview_refund_fee, "field 'textViewRefundFee'", PGSTextView.class);
        target.cardViewRefundFee = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_cardview_refund_fee, "field 'cardViewRefundFee'", CardView.class);
        target.layoutRefundFee = Utils.findOptionalViewAsType(source, R.id.layout_refund_amount_anchor_layout_refund_fee, "field 'layoutRefundFee'", MTSKeyValueLayout.class);
    }

    @Override
    public void unbind() {
        RefundAmountAnchorViewHolder target = this.target;
        // A second unbind throws instead of passing silently, because the target reference has
        // already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binding no longer holds
        // the view holder once unbind returns.
        this.target = null;

        target.cardViewInfo = null;
        target.textViewInfo = null;
        target.fareViewTicket = null;
        target.fareViewTotal = null;
        target.textViewRefundFee = null;
        target.cardViewRefundFee = null;
        target.layoutRefundFee = null;
    }
}
