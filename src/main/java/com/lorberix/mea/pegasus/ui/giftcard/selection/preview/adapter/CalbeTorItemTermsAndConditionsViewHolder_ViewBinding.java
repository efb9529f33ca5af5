/*
 * Binds the terms row's checkbox, conditions text and ComposeView, and installs a checked-change
 * listener on the checkbox. Each change goes first to collectOnCheckedChangeEvents and then to the
 * holder's onCheckedChanged with the same button and state. unbind clears the three fields and
 * removes the listener through the kept view reference.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CalbeTorItemTermsAndConditionsViewHolder_ViewBinding implements Unbinder {
  public CalbeTorItemTermsAndConditionsViewHolder target;

  public View view;

  public CalbeTorItemTermsAndConditionsViewHolder_ViewBinding(
      final CalbeTorItemTermsAndConditionsViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is looked up once. After the cast it is stored in the checkbox field, and the same
    // view is kept in this.view so the listener can be removed later.
    target.checkBoxConditions = Utils.castView(view = Utils.findRequiredView(source, R.id.list_item_giftcard_preview_terms_checkbox_conditions, "field 'checkBoxConditions' and method 'onCheckedChanged'"), R.id.list_item_giftcard_preview_terms_checkbox_conditions, "field 'checkBoxConditions'", PGSCheckBox.class);
    this.view = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.textViewConditions = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_preview_textview_conditions, "field 'textViewConditions'", PGSTextView.class);
    target.termsAndConditionsComposeView = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsComposeView, "field 'termsAndConditionsComposeView'", ComposeView.class);
  }

  @Override
  public void unbind() {
    CalbeTorItemTermsAndConditionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxConditions = null;
    target.textViewConditions = null;
    target.termsAndConditionsComposeView = null;

    ((CompoundButton) view).setOnCheckedChangeListener(null);
    view = null;
  }
}
