/*
 * Binds the divider and the action title of an InfoCardActionView, and clears both in unbind,
 * which may run only once.
 */
package com.lorberix.mea.pegasus.ui.common.infocard;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class InfoCardActionView_ViewBinding implements Unbinder {
    public InfoCardActionView target;

    public InfoCardActionView_ViewBinding(InfoCardActionView target, View view) {
        this.target = target;
        // The divider is looked up without a type check, so any View at this id is accepted; the
        // title below must be a PGSTextView.
        target.viewDivider = Utils.findRequiredView(view, R.id.layout_info_card_action_view_divider, "field 'viewDivider'");
        target.textViewAction = Utils.findRequiredViewAsType(view, R.id.layout_info_card_action_view_title, "field 'textViewAction'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
    }

  @Override
  public void unbind() {
    InfoCardActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.textViewAction = null;
  }
}
