/*
 * Assigns the container LinearLayout of an IndicatorView from its layout, and clears it in unbind.
 */
package com.lorberix.mea.pegasus.ui.common.indicator;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public class IndicatorView_ViewBinding implements Unbinder {
    public IndicatorView target;

    public IndicatorView_ViewBinding(IndicatorView target, View view) {
        this.target = target;
        // Throws if the layout has no view with this id, or if that view is not a LinearLayout.
        target.linearLayoutContainer = Utils.findRequiredViewAsType(view, R.id.layout_passenger_indicator_linear_layout_container, "field 'linearLayoutContainer'", LinearLayout.class);
    }

  @Override
  public void unbind() {
    IndicatorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutContainer = null;
  }
}
