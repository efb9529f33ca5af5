/*
 * Looks up the required instalment-options RecyclerView in the activity's view and stores it in
 * AllInstallmentOptionsActivity, then drops that reference on unbind.
 */
package com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AllInstallmentOptionsActivity_ViewBinding implements Unbinder {
    public AllInstallmentOptionsActivity target;

    public AllInstallmentOptionsActivity_ViewBinding(AllInstallmentOptionsActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
        // RecyclerView, and the message names the field.
        target.recyclerViewInstalmentOptions = Utils.findRequiredViewAsType(view, R.id.activity_all_instalment_options_recycler_view, "field 'recyclerViewInstalmentOptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final AllInstallmentOptionsActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.recyclerViewInstalmentOptions = null;
    }
}
