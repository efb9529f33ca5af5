/*
 * Assigns the fragment's recycler view from the source view tree when constructed and sets it back
 * to null on unbind. Construction fails if the id is absent, because the lookup is the required
 * kind.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardCustomizationFragment_ViewBinding implements Unbinder {
  public GiftCardCustomizationFragment target;

  public GiftCardCustomizationFragment_ViewBinding(GiftCardCustomizationFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_giftcard_recycler_view_customization, "field 'recyclerView'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftCardCustomizationFragment target = this.target;
    // Repeated unbind calls throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
