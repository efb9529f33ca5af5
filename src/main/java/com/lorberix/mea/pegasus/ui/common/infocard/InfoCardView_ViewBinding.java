/*
 * Binds the main container and the actions container of an InfoCardView, both LinearLayouts, and
 * nulls both in unbind.
 */
package com.lorberix.mea.pegasus.ui.common.infocard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class InfoCardView_ViewBinding implements Unbinder {
    public InfoCardView target;

    public InfoCardView_ViewBinding(InfoCardView target, View view) {
        this.target = target;
        // Both lookups are required, so a layout missing either id throws during construction
        // instead of leaving a field null.
        target.linearLayoutContainer = Utils.findRequiredViewAsType(view, R.id.layout_info_cardview_linearlayout_container, "field 'linearLayoutContainer'", LinearLayout.class);
        target.linearLayoutContainerActions = Utils.findRequiredViewAsType(view, R.id.layout_info_cardview_linearlayout_container_actions, "field 'linearLayoutContainerActions'", LinearLayout.class);
    }

  @Override
  public void unbind() {
    InfoCardView target = this.target;
    // Because target is nulled right after this check, any repeat call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutContainer = null;
    target.linearLayoutContainerActions = null;
  }
}
