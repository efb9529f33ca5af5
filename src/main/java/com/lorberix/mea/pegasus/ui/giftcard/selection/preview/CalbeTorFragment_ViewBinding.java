/*
 * Binds the preview fragment's recycler view by its preview id when constructed and sets it to
 * null on unbind. The constructor throws if the view is missing or is not a PGSRecyclerView.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CalbeTorFragment_ViewBinding implements Unbinder {
  public CalbeTorFragment target;

  public CalbeTorFragment_ViewBinding(CalbeTorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_giftcard_recycler_view_preview, "field 'recyclerView'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    CalbeTorFragment target = this.target;
    // Unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
