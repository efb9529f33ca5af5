/*
 * Sends taps on the PNR search button to the view's onClickSearch through a debounced listener.
 * The button view is kept so that unbind can remove that listener; unbind may run only once.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class PGSPnrSearchView_ViewBinding implements Unbinder {
    public PGSPnrSearchView target;

    public View viewButtonSearch;

    public PGSPnrSearchView_ViewBinding(final PGSPnrSearchView target, View source) {
        this.target = target;

        View view;
        // The button is found only to attach the listener; it is not assigned to any field of the
        // target.
        view = Utils.findRequiredView(source, R.id.pnr_search_button_search, "method 'onClickSearch'");
        viewButtonSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSearch();
            }
        });
    }

  @Override
  public void unbind() {
    PGSPnrSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Only the click listener was set, so removing it is all the release work this binding has.
    viewButtonSearch.setOnClickListener(null);
    viewButtonSearch = null;
  }
}
