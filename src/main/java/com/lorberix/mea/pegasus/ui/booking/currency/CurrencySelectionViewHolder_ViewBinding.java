/*
 * Fills the view holder's currency radio button from its item view and clears it again on unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.currency;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CurrencySelectionViewHolder_ViewBinding implements Unbinder {
    public CurrencySelectionViewHolder target;

    public CurrencySelectionViewHolder_ViewBinding(CurrencySelectionViewHolder target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a PGSRadioButton; the
        // description string names the field in that error.
        target.radioButtonCurrency = Utils.findRequiredViewAsType(source, R.id.list_item_currency_selection_radio_button_currency, "field 'radioButtonCurrency'", PGSRadioButton.class);
    }

    @Override
    public void unbind() {
        CurrencySelectionViewHolder target = this.target;
        // unbind may run only once; after the first call target is null and any further call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.radioButtonCurrency = null;
    }
}
