/*
 * Binds the total amount holder's label and amount texts, the refund amount label and value, and
 * three LinearLayout containers for the refund charge detail, refund amount and information area,
 * then clears all seven on unbind. Text views must be PGSTextView and containers LinearLayout, or
 * the lookup throws. The target is held from construction until unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundTotalAmountViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundTotalAmountViewHolder target;

    public MelteDexRefundTotalAmountViewHolder_ViewBinding(MelteDexRefundTotalAmountViewHolder melteDexRefundTotalAmountViewHolder, View view) {
        this.target = melteDexRefundTotalAmountViewHolder;
        melteDexRefundTotalAmountViewHolder.labelTextView = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_total_amount_text_view_total_label, "field 'labelTextView'", PGSTextView.class);
        melteDexRefundTotalAmountViewHolder.amountTextView = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_total_amount_text_view_amount, "field 'amountTextView'", PGSTextView.class);
        // The refund amount label and value are bound separately from the total label and value,
        // under their own refund ids.
        melteDexRefundTotalAmountViewHolder.refundAmountLabelTextView = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_amount_text_view_total_label, "field 'refundAmountLabelTextView'", PGSTextView.class);
        melteDexRefundTotalAmountViewHolder.refundAmountTextView = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_amount_text_view_amount, "field 'refundAmountTextView'", PGSTextView.class);
        // The three containers are typed only as LinearLayout, so any LinearLayout subclass in the
        // layout binds.
        melteDexRefundTotalAmountViewHolder.refundChargeDetailContainer = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_text_view_refund_charge_detail, "field 'refundChargeDetailContainer'", LinearLayout.class);
        melteDexRefundTotalAmountViewHolder.refundAmountContainer = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_amount, "field 'refundAmountContainer'", LinearLayout.class);
        melteDexRefundTotalAmountViewHolder.informationAreaContainer = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_text_view_total_amount_info, "field 'informationAreaContainer'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundTotalAmountViewHolder melteDexRefundTotalAmountViewHolder = this.target;
        if (melteDexRefundTotalAmountViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each of the seven fields set in the constructor is nulled here, so the holder keeps none
        // of these views after unbind.
        this.target = null;
        melteDexRefundTotalAmountViewHolder.labelTextView = null;
        melteDexRefundTotalAmountViewHolder.amountTextView = null;
        melteDexRefundTotalAmountViewHolder.refundAmountLabelTextView = null;
        melteDexRefundTotalAmountViewHolder.refundAmountTextView = null;
        melteDexRefundTotalAmountViewHolder.refundChargeDetailContainer = null;
        melteDexRefundTotalAmountViewHolder.refundAmountContainer = null;
        melteDexRefundTotalAmountViewHolder.informationAreaContainer = null;
    }
}
