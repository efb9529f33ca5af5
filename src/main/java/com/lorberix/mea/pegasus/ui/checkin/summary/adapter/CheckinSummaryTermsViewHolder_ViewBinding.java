/*
 * Wires a terms row's conditions checkbox and conditions text to its view holder. Each
 * checked-state change goes first to the AppConnectInternal event collector and then to the
 * holder's onCheckedChanged. The checkbox view is also kept in this binding, so unbind can detach
 * the listener after nulling the holder's fields; unbind throws if run twice.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CheckinSummaryTermsViewHolder_ViewBinding implements Unbinder {
  public CheckinSummaryTermsViewHolder target;

  /**
   * Holds the checkbox that got the change listener, and is read only by unbind to remove it.
   */
  public View checkBoxConditionsView;

  public CheckinSummaryTermsViewHolder_ViewBinding(final CheckinSummaryTermsViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_item_checkin_summary_terms_checkbox_conditions, "field 'checkBoxConditions' and method 'onCheckedChanged'");
    target.checkBoxConditions = Utils.castView(view, R.id.list_item_checkin_summary_terms_checkbox_conditions, "field 'checkBoxConditions'", PGSCheckBox.class);
    checkBoxConditionsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Collection runs before the holder's handler, so each toggle is recorded even if that
        // handler throws.
        AppConnectInternal.collectOnCheckedChangeEvents(button, checked);
        target.onCheckedChanged(button, checked);
      }
    });
    target.textViewConditions = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_summary_terms_textview_conditions, "field 'textViewConditions'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    CheckinSummaryTermsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxConditions = null;
    target.textViewConditions = null;

    ((CompoundButton) checkBoxConditionsView).setOnCheckedChangeListener(null);
    checkBoxConditionsView = null;
  }
}
