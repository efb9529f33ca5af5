/*
 * Wires the fingerprint scan dialog's cancel view to its onClickCancel handler through Butter
 * Knife and removes that wiring on unbind. The constructor must run against the inflated layout
 * before clicks reach the dialog. Unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.lorberix.mea.pegasus.core.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FingerprintScanDialog_ViewBinding implements Unbinder {
  public FingerprintScanDialog target;

  /**
   * The dialog has no field for this view, so it is kept here for unbind to detach its listener.
   */
  public View cancelButton;

  public FingerprintScanDialog_ViewBinding(final FingerprintScanDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_dialog_fingerprint_scan_button_cancel, "method 'onClickCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;

  }
}
