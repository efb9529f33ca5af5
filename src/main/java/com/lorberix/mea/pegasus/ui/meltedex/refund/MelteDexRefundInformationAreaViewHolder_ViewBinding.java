/*
 * Binds the information area holder's one text view and clears it on unbind. The lookup throws if
 * the id is absent or the view is not a PGSTextView.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundInformationAreaViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundInformationAreaViewHolder target;

    public MelteDexRefundInformationAreaViewHolder_ViewBinding(MelteDexRefundInformationAreaViewHolder melteDexRefundInformationAreaViewHolder, View view) {
        this.target = melteDexRefundInformationAreaViewHolder;
        melteDexRefundInformationAreaViewHolder.textViewInformation = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_information_area_text_view_information, "field 'textViewInformation'", PGSTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundInformationAreaViewHolder melteDexRefundInformationAreaViewHolder = this.target;
        if (melteDexRefundInformationAreaViewHolder == null) {
            // Thrown on a second unbind, since the first one left target null; in that case the
            // field is not touched again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        melteDexRefundInformationAreaViewHolder.textViewInformation = null;
    }
}
