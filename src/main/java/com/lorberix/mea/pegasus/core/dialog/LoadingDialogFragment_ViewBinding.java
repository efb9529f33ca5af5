/*
 * Binds the loading dialog fragment's image view to imageViewLoading and clears it again on
 * unbind. No click handlers are attached here. A second unbind throws because target is already
 * null.
 */
package com.lorberix.mea.pegasus.core.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class LoadingDialogFragment_ViewBinding implements Unbinder {
  public LoadingDialogFragment target;

  public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
    this.target = target;

    target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_loading_image, "field 'imageViewLoading'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    LoadingDialogFragment target = this.target;
    // Clearing this.target before the field marks the binding as spent.
    this.target = null;

    target.imageViewLoading = null;

  }
}
