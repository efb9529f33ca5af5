/*
 * Butter Knife binding that finds the history search view in the holder's item view and assigns it
 * to searchView, then nulls that field on unbind; each binding can be unbound only once.
 */
package com.lorberix.mea.pegasus.ui.membership.travelhistory;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class TravelHistoryDateSelectionViewHolder_ViewBinding implements Unbinder {
  public TravelHistoryDateSelectionViewHolder target;

  /**
   * @param target Target class for view binding.
   * @param source Source on which the {@code findViewById} will be invoked.
   */
  public TravelHistoryDateSelectionViewHolder_ViewBinding(
      TravelHistoryDateSelectionViewHolder target, View source) {
    this.target = target;

    // Construction fails if the item layout lacks this id or the view found is not a
    // PGSHistorySearchView; the quoted field name appears in that error.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.activity_travel_history_history_search_view, "field 'searchView'", PGSHistorySearchView.class);
  }

  @Override
  public void unbind() {
    TravelHistoryDateSelectionViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
  }
}
