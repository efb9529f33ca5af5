/*
 * Binds the flight item view and the announcements list of
 * TorreNorFlightDetailAnnouncementFragment with ButterKnife. unbind nulls both fields so the
 * fragment stops referring to the old view hierarchy. A second unbind throws
 * IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.torrenor.announcement;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.torrenor.flightlist.TorreNorFlightItemView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class TorreNorFlightDetailAnnouncementFragment_ViewBinding implements Unbinder {

  public TorreNorFlightDetailAnnouncementFragment target;

  /**
   * Fills both fields from source. The fragment layout must hold a TorreNorFlightItemView
   * and a PGSRecyclerView under these ids.
   */
  public TorreNorFlightDetailAnnouncementFragment_ViewBinding(
      TorreNorFlightDetailAnnouncementFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view found has another type; the quoted string
    // names the field in that error.
    target.torreNorFlightItemView = Utils.findRequiredViewAsType(source, R.id.flight_item_view, "field 'torreNorFlightItemView'", TorreNorFlightItemView.class);
    target.recyclerViewTorreNorAnnouncements = Utils.findRequiredViewAsType(source, R.id.recycler_view_general_announcements, "field 'recyclerViewTorreNorAnnouncements'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    TorreNorFlightDetailAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; from here on, any further unbind fails at the check above.
    this.target = null;

    target.torreNorFlightItemView = null;
    target.recyclerViewTorreNorAnnouncements = null;
  }
}
