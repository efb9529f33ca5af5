/*
 * Binds the instalment-count text view of a CardInstalmentCountViewHolder by looking it up in the
 * given row view, and clears that reference again on unbind.
 */
package com.lorberix.mea.pegasus.ui.payment;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CardInstalmentCountViewHolder_ViewBinding implements Unbinder {
    public CardInstalmentCountViewHolder target;

    public CardInstalmentCountViewHolder_ViewBinding(CardInstalmentCountViewHolder target, View view) {
        this.target = target;
        target.textviewInstallmentCount = Utils.findRequiredViewAsType(view, R.id.list_item_payment_text_view_installment_count, "field 'textviewInstallmentCount'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        CardInstalmentCountViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes a second unbind call return early instead of touching the
        // holder again.
        this.target = null;

        target.textviewInstallmentCount = null;
    }
}
