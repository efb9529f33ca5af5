/*
 * Fills a related-PNR list item holder's key and value text views from its item view, and clears
 * both on unbind, which throws if called a second time.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class RelatedPnrViewHolder_ViewBinding implements Unbinder {
  public RelatedPnrViewHolder target;

  public RelatedPnrViewHolder_ViewBinding(RelatedPnrViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id, or holds something other than a
    // PGSTextView there, fails construction with an error naming the field.
    target.textViewKey = Utils.findRequiredViewAsType(source, R.id.list_item_related_pnr_text_view_key, "field 'textViewKey'", PGSTextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.list_item_related_pnr_text_view_value, "field 'textViewValue'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    RelatedPnrViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewKey = null;
    target.textViewValue = null;
  }
}
