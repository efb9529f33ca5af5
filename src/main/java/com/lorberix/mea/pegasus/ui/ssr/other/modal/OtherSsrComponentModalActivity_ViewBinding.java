package com.lorberix.mea.pegasus.ui.ssr.other.modal;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Written in place of the missing generated binding: binds the total amount, its title and the save
 * button of an OtherSsrComponentModalActivity layout to its fields.
 */
public final class OtherSsrComponentModalActivity_ViewBinding implements Unbinder {
  public OtherSsrComponentModalActivity target;

  public OtherSsrComponentModalActivity_ViewBinding(OtherSsrComponentModalActivity target, View source) {
    this.target = target;

    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.activity_other_ssr_component_modal_text_view_total_amount, "field 'textViewTotalAmount'", PGSTextView.class);
    target.textViewTotalAmountTitle = Utils.findRequiredViewAsType(source, R.id.activity_other_ssr_component_modal_text_view_total_amount_title, "field 'textViewTotalAmountTitle'", PGSTextView.class);
    target.buttonSaveSelection = Utils.findRequiredViewAsType(source, R.id.activity_other_ssr_component_modal_button_save_selection, "field 'buttonSaveSelection'", PGSButton.class);
  }

  @Override
  public void unbind() {
    OtherSsrComponentModalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTotalAmount = null;
    target.textViewTotalAmountTitle = null;
    target.buttonSaveSelection = null;
  }
}
