/*
 * Binds the related-PNR dialog's title text view and recycler view from an inflated view into the
 * target's fields, and unbind releases both again. A binding can be unbound only once.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class RelatedPnrBottomDialogFragment_ViewBinding implements Unbinder {
  public RelatedPnrBottomDialogFragment target;

  public RelatedPnrBottomDialogFragment_ViewBinding(RelatedPnrBottomDialogFragment target,
      View source) {
    this.target = target;

    // The lookup throws if source has no view with this id or the view is not a PGSTextView, and
    // the quoted field name is used in that error.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_bottom_related_pnr_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_bottom_related_pnr_recycler_view, "field 'recyclerView'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    RelatedPnrBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any second unbind call fail the check
    // above.
    this.target = null;

    target.textViewTitle = null;
    target.recyclerView = null;
  }
}
