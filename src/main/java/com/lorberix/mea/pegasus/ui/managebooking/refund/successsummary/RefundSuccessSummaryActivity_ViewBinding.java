/*
 * Binds the refund success summary's info layout and view stub onto RefundSuccessSummaryActivity
 * and clears them on unbind. Both lookups are required, so a layout missing either id fails in the
 * constructor.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.successsummary;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class RefundSuccessSummaryActivity_ViewBinding implements Unbinder {
    public RefundSuccessSummaryActivity target;

    public RefundSuccessSummaryActivity_ViewBinding(RefundSuccessSummaryActivity target, View source) {
        this.target = target;

        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.activity_refund_success_summary_layout_info, "field 'layoutInfo'", LinearLayout.class);
        // The stub is bound as a ViewStub; once the activity inflates it, the stub leaves the
        // hierarchy, but this field keeps the stub reference until unbind.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.activity_refund_success_summary_viewstub, "field 'viewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        RefundSuccessSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the check above and throws.
        this.target = null;

        target.layoutInfo = null;
        target.viewStub = null;
    }
}
