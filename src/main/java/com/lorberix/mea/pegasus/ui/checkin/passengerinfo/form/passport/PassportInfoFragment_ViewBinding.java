/*
 * Wires the fill-passport button in the fragment's layout to onClickFillPassportButton, and undoes
 * that wiring on unbind.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class PassportInfoFragment_ViewBinding implements Unbinder {
  public PassportInfoFragment target;

  public View fillPassportButton;

  @UiThread
  public PassportInfoFragment_ViewBinding(final PassportInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text only names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.fragment_passport_info_textview_fill_passport_button, "method 'onClickFillPassportButton'");
    fillPassportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFillPassportButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The listener is removed as well, so the button can no longer call back into a released
    // fragment.
    target = null;

    fillPassportButton.setOnClickListener(null);
    fillPassportButton = null;
  }
}
