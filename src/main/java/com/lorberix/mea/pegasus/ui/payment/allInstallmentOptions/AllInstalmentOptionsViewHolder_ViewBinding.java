/*
 * Fills the bank icon and instalment-count text fields of an AllInstalmentOptionsViewHolder from
 * its row view. On unbind it clears both so the holder no longer references the views.
 */
package com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public final class AllInstalmentOptionsViewHolder_ViewBinding implements Unbinder {
    public AllInstalmentOptionsViewHolder target;

    public AllInstalmentOptionsViewHolder_ViewBinding(AllInstalmentOptionsViewHolder target, View view) {
        this.target = target;
        // Both lookups throw at bind time if their id is absent from the row, so a row layout
        // lacking either view fails immediately.
        target.draweeBankIcon = Utils.findRequiredViewAsType(view, R.id.list_item_all_instalment_options_item_drawee_bank_icon, "field 'draweeBankIcon'", SimpleDraweeView.class);
        target.textViewInstalmentCounts = Utils.findRequiredViewAsType(view, R.id.list_item_all_instalment_options_text_view_installment_counts, "field 'textViewInstalmentCounts'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        AllInstalmentOptionsViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.draweeBankIcon = null;
        target.textViewInstalmentCounts = null;
    }
}
