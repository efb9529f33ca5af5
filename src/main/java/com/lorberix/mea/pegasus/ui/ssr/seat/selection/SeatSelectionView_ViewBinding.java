/*
 * Binds the seat selection popup's card container, its header view and a pointer arrow image onto
 * the view, and nulls them on unbind. A second unbind throws IllegalStateException because the
 * first one clears target.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.selection;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

public final class SeatSelectionView_ViewBinding implements Unbinder {
  public SeatSelectionView target;

  public SeatSelectionView_ViewBinding(SeatSelectionView target, View source) {
    this.target = target;

    target.cardViewContainer = ViewBindings.findRequiredViewAsType(source, R.id.seat_selection_card_view_container, "field 'cardViewContainer'", CardView.class);
    // The header is resolved as SeatSelectionHeaderView, the custom header type in this package,
    // so the view at this id is expected to be of that class.
    target.linearLayoutHeaderView = ViewBindings.findRequiredViewAsType(source, R.id.seat_selection_header_view, "field 'linearLayoutHeaderView'", SeatSelectionHeaderView.class);
    target.pointerArrow = ViewBindings.findRequiredViewAsType(source, R.id.seat_selection_image_view_pointer_arrow, "field 'pointerArrow'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    SeatSelectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewContainer = null;
    target.linearLayoutHeaderView = null;
    target.pointerArrow = null;
  }
}
