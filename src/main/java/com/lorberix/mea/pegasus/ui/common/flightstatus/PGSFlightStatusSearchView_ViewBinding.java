/*
 * Binds the search button of a PGSFlightStatusSearchView so that its clicks reach
 * onSearchButtonClick, and undoes that wiring in unbind. The constructor runs against the inflated
 * view first, and unbind may then run once.
 */
package com.lorberix.mea.pegasus.ui.common.flightstatus;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PGSFlightStatusSearchView_ViewBinding implements Unbinder {
    public PGSFlightStatusSearchView target;
    public View searchButtonView;

    public PGSFlightStatusSearchView_ViewBinding(final PGSFlightStatusSearchView target, View view) {
        this.target = target;
        // Throws if the layout has no view with this id; the quoted text only names the handler in
        // that error message.
        View searchButton = Utils.findRequiredView(view, R.id.layout_flight_status_search_view_button_search, "method 'onSearchButtonClick'");
        this.searchButtonView = searchButton;
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchButtonClick();
            }
        });
    }

  @Override
  public void unbind() {
    PGSFlightStatusSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Clearing the listener drops the anonymous listener's reference to the target, so the view no
    // longer keeps the search view reachable.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
