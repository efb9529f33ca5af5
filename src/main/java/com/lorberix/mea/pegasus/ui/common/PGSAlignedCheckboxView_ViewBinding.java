/*
 * Binds the checkbox and label of the top-aligned checkbox view. Every change in the checkbox's
 * checked state is passed first to AppConnectInternal and then to the view's onCheckedChanged.
 * unbind clears both fields and removes the change listener through the kept checkbox view, and it
 * may run only once.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.renbefen.pegasus.R;

public final class PGSAlignedCheckboxView_ViewBinding implements Unbinder {
    public PGSAlignedCheckboxView target;

    public View viewCheckbox;

    public PGSAlignedCheckboxView_ViewBinding(final PGSAlignedCheckboxView target, View source) {
        this.target = target;

        View checkboxRoot;
        // One lookup supplies both the typed checkbox field and the view that gets the change
        // listener.
        checkboxRoot = Utils.findRequiredView(source, R.id.layout_top_aligned_checkbox, "field 'checkbox' and method 'onCheckedChanged'");
        target.checkbox = Utils.castView(checkboxRoot, R.id.layout_top_aligned_checkbox, "field 'checkbox'", PGSCheckBox.class);
        viewCheckbox = checkboxRoot;
        ((CompoundButton) checkboxRoot).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // The event goes to AppConnectInternal before the view's handler. If the handler
                // throws, the event has already been passed on.
                AppConnectInternal.collectOnCheckedChangeEvents(view, isChecked);
                target.onCheckedChanged(isChecked);
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.layout_top_aligned_checkbox_textview, "field 'textView'", PGSTextView.class);
    }

  @Override
  public void unbind() {
    PGSAlignedCheckboxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; the listener is then removed through viewCheckbox because
    // target.checkbox is already null.
    target.checkbox = null;
    target.textView = null;

    ((CompoundButton) viewCheckbox).setOnCheckedChangeListener(null);
    viewCheckbox = null;
  }
}
