/*
 * Looks up the required recycler view of a RefundSummaryViewHolder and nulls it on unbind. A
 * layout without this id makes the constructor throw rather than leave the field empty.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.summary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

public final class RefundSummaryViewHolder_ViewBinding implements Unbinder {

    public RefundSummaryViewHolder target;

    public RefundSummaryViewHolder_ViewBinding(RefundSummaryViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_refund_summary_recyclerview, "field 'recyclerView'", PGSRecyclerView.class);
    }

    @Override
    public void unbind() {
        RefundSummaryViewHolder target = this.target;
        // Throws on a repeated unbind, since the holder reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
