/*
 * Binds the flex flight card's text views, the not-available group and the add icon into
 * FlexFlightCardItemViewHolder, and routes taps on the icon to its onActionButtonClicked. unbind
 * nulls every bound field and detaches the click listener, and it may run only once.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FlexFlightCardItemViewHolder_ViewBinding implements Unbinder {
  public FlexFlightCardItemViewHolder target;

  /**
   * Kept apart from target.imageViewAdd so that unbind can still remove the click listener after
   * the target's fields are cleared.
   */
  public View viewImageViewAdd;

  public FlexFlightCardItemViewHolder_ViewBinding(final FlexFlightCardItemViewHolder target,
      View source) {
    this.target = target;

    target.textViewDeparture = Utils.findRequiredViewAsType(source, R.id.layout_flex_flight_textview_departure, "field 'textViewDeparture'", PGSTextView.class);
    target.textViewArrival = Utils.findRequiredViewAsType(source, R.id.layout_flex_flight_textview_arrival, "field 'textViewArrival'", PGSTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.layout_flex_flight_textview_fare, "field 'textViewFare'", PGSTextView.class);
    target.textViewFareInfo = Utils.findRequiredViewAsType(source, R.id.layout_flex_flight_textview_fare_info, "field 'textViewFareInfo'", PGSTextView.class);
    target.textViewAdded = Utils.findRequiredViewAsType(source, R.id.layout_flex_flight_textview_added_text, "field 'textViewAdded'", PGSTextView.class);
    target.groupNotAvailable = Utils.findRequiredViewAsType(source, R.id.layout_flex_flight_group_not_available, "field 'groupNotAvailable'", Group.class);
    // Looked up untyped first because the same view both fills imageViewAdd and receives the
    // listener; the description names both uses so an error for a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.layout_flex_flight_imageview_add, "field 'imageViewAdd' and method 'onActionButtonClicked'");
    target.imageViewAdd = Utils.castView(view, R.id.layout_flex_flight_imageview_add, "field 'imageViewAdd'", PGSImageView.class);
    viewImageViewAdd = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the first, so a quick double tap calls onActionButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FlexFlightCardItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDeparture = null;
    target.textViewArrival = null;
    target.textViewFare = null;
    target.textViewFareInfo = null;
    target.textViewAdded = null;
    target.groupNotAvailable = null;
    target.imageViewAdd = null;

    // Removing the listener drops the anonymous class's hold on target, so a tap after unbind
    // cannot call into a holder whose views are gone.
    viewImageViewAdd.setOnClickListener(null);
    viewImageViewAdd = null;
  }
}
