/*
 * Binds the refund-success screen: it looks up the required info text and wires the summary and
 * home buttons to their handlers on RefundSuccessActivity. Both buttons use debouncing listeners,
 * and unbind removes them and drops every reference.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.success;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class RefundSuccessActivity_ViewBinding implements Unbinder {
    public RefundSuccessActivity target;

    /**
     * Kept so unbind can detach the click listeners; the activity has no fields for these two
     * buttons.
     */
    public View summaryButton;
    public View homeButton;

    public RefundSuccessActivity_ViewBinding(final RefundSuccessActivity target, View source) {
        this.target = target;

        // Required lookup: a layout without this id, or one with the wrong view type, makes the
        // constructor throw.
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.activity_refund_success_textview_info, "field 'textViewInfo'", PGSTextView.class);

        summaryButton = Utils.findRequiredView(source, R.id.activity_refund_success_button_summary, "method 'onClickButtonSummary'");
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so one
        // fast double tap does not open the summary twice.
        summaryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickButtonSummary();
            }
        });

        homeButton = Utils.findRequiredView(source, R.id.activity_refund_success_button_home, "method 'onClickButtonHome'");
        homeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickButtonHome();
            }
        });
    }

    @Override
    public void unbind() {
        RefundSuccessActivity target = this.target;
        // The target stays set until the end of unbind, so it is cleared only after both listeners
        // have been removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewInfo = null;

        // Removing the listeners frees the anonymous classes that hold the final target, so the
        // activity can be collected.
        summaryButton.setOnClickListener(null);
        summaryButton = null;
        homeButton.setOnClickListener(null);
        homeButton = null;
        this.target = null;
    }
}
