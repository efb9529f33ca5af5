/*
 * Binds the passenger name and SSR name text views of one SSR summary row into an
 * SsrItemViewHolder, and clears both on unbind.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SsrItemViewHolder_ViewBinding implements Unbinder {
    public SsrItemViewHolder target;

    public SsrItemViewHolder_ViewBinding(SsrItemViewHolder target, View view) {
        this.target = target;

        // Both lookups throw during construction, naming the field, if the row lacks the id or the
        // view is not a PGSTextView.
        target.textViewPassengerName = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_single_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewSsrName = Utils.findRequiredViewAsType(view, R.id.layout_ssr_summary_single_passenger_ssr_name, "field 'textViewSsrName'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        SsrItemViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // With target cleared first, a second unbind throws rather than clearing the fields again.
        this.target = null;

        target.textViewPassengerName = null;
        target.textViewSsrName = null;
    }
}
