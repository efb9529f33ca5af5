/*
 * Binds the check-in summary activity's recycler view and total-amount layout from an inflated
 * view when constructed, and clears both on unbind. Both lookups are required, so a layout lacking
 * either id makes the constructor throw.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CheckinSummaryActivity_ViewBinding implements Unbinder {
  public CheckinSummaryActivity target;

  public CheckinSummaryActivity_ViewBinding(CheckinSummaryActivity target, View view) {
    this.target = target;

    target.recyclerViewSummary = Utils.findRequiredViewAsType(view, R.id.activity_checkin_summary_recyclerview, "field 'recyclerViewSummary'", PGSRecyclerView.class);
    target.layoutTotalAmount = Utils.findRequiredView(view, R.id.activity_checkin_summary_layout_total_amount, "field 'layoutTotalAmount'");
  }

  @Override
  public void unbind() {
    CheckinSummaryActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSummary = null;
    target.layoutTotalAmount = null;
  }
}
