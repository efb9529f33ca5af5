package com.lorberix.mea.pegasus.ui.ssr.ife;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import g6.c_2;

/**
 * Binds the checkbox, name and label of one passenger row.
 */
public final class IFEPassengerSelectionViewHolder_ViewBinding implements Unbinder {
    public IFEPassengerSelectionViewHolder target;

    public IFEPassengerSelectionViewHolder_ViewBinding(IFEPassengerSelectionViewHolder target, View source) {
        this.target = target;
        target.checkBoxPassenger = c_2.e(source, R.id.list_item_ife_passenger_checkbox, "field 'checkBoxPassenger'", PGSCheckBox.class);
        target.textViewPassenger = c_2.e(source, R.id.list_item_ife_passenger_name, "field 'textViewPassenger'", PGSTextView.class);
        target.textViewLabel = c_2.e(source, R.id.list_item_ife_passenger_label, "field 'textViewLabel'", PGSTextView.class);
    }

    public void unbind() {
        IFEPassengerSelectionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a second unbind throws IllegalStateException. The nulled
        // fields release the row's views.
        this.target = null;
        target.checkBoxPassenger = null;
        target.textViewPassenger = null;
        target.textViewLabel = null;
    }
}
