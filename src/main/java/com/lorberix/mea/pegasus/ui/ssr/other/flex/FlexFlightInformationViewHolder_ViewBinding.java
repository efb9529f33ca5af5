/*
 * Binds the single information text view into FlexFlightInformationViewHolder and clears it on
 * unbind.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexFlightInformationViewHolder_ViewBinding implements Unbinder {
  public FlexFlightInformationViewHolder target;

  public FlexFlightInformationViewHolder_ViewBinding(FlexFlightInformationViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the item layout has no view with this id or that view is not a PGSTextView.
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.list_item_flex_flight_textview_info, "field 'textViewInfo'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    FlexFlightInformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null test above and throw, instead of
    // running again.
    this.target = null;

    target.textViewInfo = null;
  }
}
