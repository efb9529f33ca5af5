/*
 * Fills a freeze-selection item view holder's radio button and price text view from its item view.
 * unbind sets both fields back to null and may be called only once.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class JalteLixItemViewHolder_ViewBinding implements Unbinder {
    public JalteLixItemViewHolder target;

    public JalteLixItemViewHolder_ViewBinding(JalteLixItemViewHolder target, View source) {
        this.target = target;
        // Both lookups throw when the view is absent or of another type, so a layout missing
        // either one fails here rather than later.
        target.radioButtonSelection = Utils.findRequiredViewAsType(source, R.id.list_item_freeze_selection_radio_button, "field 'radioButtonSelection'", PGSRadioButton.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.list_item_freeze_selection_text_view_price, "field 'textViewPrice'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        JalteLixItemViewHolder target = this.target;
        // Guards against a second unbind, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.radioButtonSelection = null;
        target.textViewPrice = null;
    }
}
