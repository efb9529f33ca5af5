/*
 * Binds the single full-name text view of a passenger name row into a
 * SinglePassengerNameViewHolder and clears it on unbind. A second unbind call throws.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.passenger;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SinglePassengerNameViewHolder_ViewBinding implements Unbinder {
    public SinglePassengerNameViewHolder target;

    public SinglePassengerNameViewHolder_ViewBinding(SinglePassengerNameViewHolder target, View view) {
        this.target = target;

        // The id must match the layout's spelling exactly, and a missing id or a view that is not
        // a PGSTextView throws here with the field name.
        target.textViewPassengerFullname = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_single_passenger_text_View_name, "field 'textViewPassengerFullname'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        SinglePassengerNameViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewPassengerFullname = null;
    }
}
