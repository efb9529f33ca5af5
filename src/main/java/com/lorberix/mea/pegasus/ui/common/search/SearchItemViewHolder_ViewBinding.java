/*
 * Binds the single text view of SearchItemViewHolder from its item view and clears it on unbind.
 */
package com.lorberix.mea.pegasus.ui.common.search;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class SearchItemViewHolder_ViewBinding implements Unbinder {
  public SearchItemViewHolder target;

  public SearchItemViewHolder_ViewBinding(SearchItemViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a PGSTextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.list_item_search_text_view, "field 'textView'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    SearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
