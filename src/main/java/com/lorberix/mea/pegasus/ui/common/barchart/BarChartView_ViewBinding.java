/*
 * Assigns the bar chart's RecyclerView, found under the given root view, to the target's field,
 * and clears it again in unbind.
 */
package com.lorberix.mea.pegasus.ui.common.barchart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class BarChartView_ViewBinding implements Unbinder {
  public BarChartView target;

  public BarChartView_ViewBinding(BarChartView target, View view) {
    this.target = target;

    target.barChartRecyclerView = Utils.findRequiredViewAsType(view, R.id.layout_bar_chart_recyclerview, "field 'barChartRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BarChartView target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChartRecyclerView = null;
  }
}
