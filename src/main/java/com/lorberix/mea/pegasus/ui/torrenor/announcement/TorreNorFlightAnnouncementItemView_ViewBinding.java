/*
 * Binds the single announcement text view of TorreNorFlightAnnouncementItemView with ButterKnife
 * and clears it on unbind. The lookup throws if the id is missing or names a view of another type.
 */
package com.lorberix.mea.pegasus.ui.torrenor.announcement;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class TorreNorFlightAnnouncementItemView_ViewBinding implements Unbinder {

  /**
   * Null after unbind; the check there relies on this.
   */
  public TorreNorFlightAnnouncementItemView target;

  /**
   * Fills textViewTorreNorAnnouncement from source. The id must name a PGSTextView inside
   * the item's layout.
   */
  public TorreNorFlightAnnouncementItemView_ViewBinding(
      TorreNorFlightAnnouncementItemView target, View source) {
    this.target = target;

    target.textViewTorreNorAnnouncement = Utils.findRequiredViewAsType(source, R.id.textViewTorreNorAnnouncement, "field 'textViewTorreNorAnnouncement'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    TorreNorFlightAnnouncementItemView target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTorreNorAnnouncement = null;
  }
}
