/*
 * Binds the refund summary screen: a required root layout and an action button that serves both as
 * a typed PGSButton field and as the click source for onActionButtonClick. The raw button view is
 * also kept in this binding so unbind can remove its listener after the activity's fields are
 * cleared.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.summary;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

public final class RefundSummaryActivity_ViewBinding implements Unbinder {
    public RefundSummaryActivity target;

    public View actionButtonView;

    public RefundSummaryActivity_ViewBinding(final RefundSummaryActivity target, View view) {
        this.target = target;
        target.layoutRoot = Utils.findRequiredViewAsType(view, R.id.activity_refund_summary_layout_root, "field 'layoutRoot'", LinearLayout.class);

        // Looked up as a plain View first; the description names both the field and the method so
        // a missing id reports both uses.
        View actionButtonRef = Utils.findRequiredView(view, R.id.refund_summary_button_action, "field 'actionButton' and method 'onActionButtonClick'");
        // castView fails with the field name in its message when the view at this id is not a
        // PGSButton.
        target.actionButton = Utils.castView(actionButtonRef, R.id.refund_summary_button_action, "field 'actionButton'", PGSButton.class);
        // Stored separately from target.actionButton because that field is nulled first in unbind,
        // while the listener still has to be removed.
        actionButtonView = actionButtonRef;
        actionButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        RefundSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRoot = null;
        target.actionButton = null;

        // Detaching the listener frees the anonymous class that captured the activity.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
