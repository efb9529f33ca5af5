/*
 * Binds the input and recycler views of SearchActivity from its content view and clears them on
 * unbind.
 */
package com.lorberix.mea.pegasus.ui.common.search;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Both views are required, and a missing id or wrong type throws with the quoted field name.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.activity_search_input_view, "field 'inputView'", PGSInputView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recycler_view, "field 'recyclerView'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call throws.
    this.target = null;

    target.inputView = null;
    target.recyclerView = null;
  }
}
