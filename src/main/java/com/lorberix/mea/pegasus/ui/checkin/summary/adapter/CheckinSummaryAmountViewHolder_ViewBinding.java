/*
 * Binds the amount row's container layout and total-amount text view from the inflated row into
 * the check-in summary amount view holder.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Represents view binder for check-in summary amount view holder
 */
public final class CheckinSummaryAmountViewHolder_ViewBinding implements Unbinder {

    /**
     * Represents check-in summary amount view holder
     */
    public CheckinSummaryAmountViewHolder target;

    /**
     * Public constructor for ButterKnife binding
     */
    public CheckinSummaryAmountViewHolder_ViewBinding(CheckinSummaryAmountViewHolder target, View source) {
        this.target = target;

        // Throws if the container id is absent or the view there is not a LinearLayout; the total
        // text view below must likewise be a PGSTextView.
        this.target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_summary_amount_container, "field 'layoutContainer'", LinearLayout.class);
        this.target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_summary_amount_textview_total, "field 'textViewTotalAmount'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        // Nothing else is released, as no listeners were set.
        this.target = null;
    }
}
