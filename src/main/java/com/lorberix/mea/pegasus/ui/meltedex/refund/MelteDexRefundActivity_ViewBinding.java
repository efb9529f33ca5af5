/*
 * Wires the refund activity to its item list, terms ComposeView and proceed button, and routes
 * taps on that button to onProceedButtonClick. Unlike the plain field bindings, the button's view
 * is also kept in proceedButtonView so unbind can remove the listener it installed. unbind clears
 * the activity's three fields first, then the listener, then that reference.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class MelteDexRefundActivity_ViewBinding implements Unbinder {
    public MelteDexRefundActivity target;
    public View proceedButtonView;

    public MelteDexRefundActivity_ViewBinding(final MelteDexRefundActivity melteDexRefundActivity, View view) {
        this.target = melteDexRefundActivity;
        melteDexRefundActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.activity_easy_seat_refund_recycler_view_items, "field 'recyclerView'", RecyclerView.class);
        // The button is fetched once as a plain View and then cast, so one lookup serves both the
        // field and the click listener.
        View buttonView = Utils.findRequiredView(view, R.id.activity_easy_seat_refund_button, "field 'proceedButton' and method 'onProceedButtonClick'");
        melteDexRefundActivity.proceedButton = Utils.castView(buttonView, R.id.activity_easy_seat_refund_button, "field 'proceedButton'", PGSButton.class);
        this.proceedButtonView = buttonView;
        // The debouncing listener drops repeat taps that arrive before the main thread has
        // re-enabled clicks after the previous one, so rapid taps do not each reach
        // onProceedButtonClick.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // binding.ClickListener
            public void doClick(View view2) {
                melteDexRefundActivity.onProceedButtonClick();
            }
        });
        melteDexRefundActivity.termsAndConditionsComposeView = Utils.findRequiredViewAsType(view, R.id.termsAndConditionsComposeView, "field 'termsAndConditionsComposeView'", ComposeView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundActivity melteDexRefundActivity = this.target;
        if (melteDexRefundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        melteDexRefundActivity.recyclerView = null;
        melteDexRefundActivity.proceedButton = null;
        melteDexRefundActivity.termsAndConditionsComposeView = null;
        this.proceedButtonView.setOnClickListener(null);
        this.proceedButtonView = null;
    }
}
