/*
 * Fills one passenger row holder with its checkbox and two text views, found by id in the row's
 * view, and clears them on unbind.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Binds the checkbox, name and label of one passenger row (the ids its @BindView fields name).
 */
public final class IFEPassengerSelectionViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the row holder while bound. unbind nulls it to mark the binding as cleared.
     */
    public IFEPassengerSelectionViewHolder target;

    public IFEPassengerSelectionViewHolder_ViewBinding(IFEPassengerSelectionViewHolder target, View source) {
        this.target = target;
        // All three lookups are required. A missing id or a view of the wrong class throws, and
        // the message names the field.
        target.checkBoxPassenger = Utils.findRequiredViewAsType(source, R.id.check_pgs_ife_select_passenger, "field 'checkBoxPassenger'", PGSCheckBox.class);
        target.textViewPassenger = Utils.findRequiredViewAsType(source, R.id.text_view_pgs_ife_passenger_ssr_title, "field 'textViewPassenger'", PGSTextView.class);
        target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.text_view_pgs_ife_cabin_label, "field 'textViewLabel'", PGSTextView.class);
    }

    public void unbind() {
        IFEPassengerSelectionViewHolder target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears this binding's reference, then the holder's fields, so a recycled row does not
        // keep the old views through this binding.
        this.target = null;
        target.checkBoxPassenger = null;
        target.textViewPassenger = null;
        target.textViewLabel = null;
    }
}
