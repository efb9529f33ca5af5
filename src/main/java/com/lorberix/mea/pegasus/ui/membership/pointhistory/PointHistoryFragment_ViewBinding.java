/*
 * Uses ButterKnife to bind four required views of the point history screen to fields of
 * PointHistoryFragment. The constructor fills every field at once. unbind nulls them all and may
 * run only once.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView;
import com.renbefen.pegasus.R;

public final class PointHistoryFragment_ViewBinding implements Unbinder {
  public PointHistoryFragment target;

  public PointHistoryFragment_ViewBinding(PointHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not of the given class.
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.layout_point_history_search_textview_total_points, "field 'textViewTotal'", PGSTextView.class);
    target.textViewTotalRedeem = Utils.findRequiredViewAsType(source, R.id.layout_point_history_search_textview_total_points_redeem, "field 'textViewTotalRedeem'", PGSTextView.class);
    target.historySearchView = Utils.findRequiredViewAsType(source, R.id.layout_point_history_history_search_view, "field 'historySearchView'", PGSHistorySearchView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.fragment_point_history_recyclerview, "field 'recyclerViewHistory'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    PointHistoryFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here rather than writing to a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTotal = null;
    target.textViewTotalRedeem = null;
    target.historySearchView = null;
    target.recyclerViewHistory = null;
  }
}
