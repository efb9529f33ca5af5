/*
 * Binds the point status layout's status view, history search view, container layout and error
 * view to fields of the point status fragment. The lookups fail if a view is missing or of the
 * wrong type. No click handlers are attached, so unbind only has to null the four fields and the
 * target.
 */
package com.lorberix.mea.pegasus.ui.membership.pointstatus;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSPointStatusView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PointStatusFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes any further unbind call throw.
   */
  public PointStatusFragment target;

  public PointStatusFragment_ViewBinding(PointStatusFragment target, View source) {
    this.target = target;

    target.viewPointStatus = Utils.findRequiredViewAsType(source, R.id.fragment_point_status_view_status, "field 'viewPointStatus'", PGSPointStatusView.class);
    target.historySearchView = Utils.findRequiredViewAsType(source, R.id.layout_point_search_history_search_view, "field 'historySearchView'", PGSHistorySearchView.class);
    target.layoutContainerView = Utils.findRequiredViewAsType(source, R.id.fragment_point_status_container_view, "field 'layoutContainerView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.fragment_point_status_error_view, "field 'errorView'", PGSErrorView.class);
  }

  @Override
  public void unbind() {
    PointStatusFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the binding counts as released even if a later step fails.
    this.target = null;

    target.viewPointStatus = null;
    target.historySearchView = null;
    target.layoutContainerView = null;
    target.errorView = null;
  }
}
