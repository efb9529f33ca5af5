/*
 * Looks up the single label text view of the no-flight layout and stores it in the target's field;
 * unbind clears only the target reference and throws if called twice.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchNoFlightView_ViewBinding implements Unbinder {
  public FlexibleSearchNoFlightView target;

  public FlexibleSearchNoFlightView_ViewBinding(FlexibleSearchNoFlightView target, View source) {
    this.target = target;

    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_no_flight_textview, "field 'textViewLabel'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
