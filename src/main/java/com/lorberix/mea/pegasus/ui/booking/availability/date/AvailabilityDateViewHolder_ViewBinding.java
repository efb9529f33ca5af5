/*
 * Connects an availability date list item to its views with ButterKnife. The constructor finds
 * each required view by id in the item's root and stores it in the holder's fields. unbind later
 * clears those fields and can be called only once.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.date;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityDateViewHolder_ViewBinding implements Unbinder {
  public AvailabilityDateViewHolder target;

  public AvailabilityDateViewHolder_ViewBinding(AvailabilityDateViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an IllegalStateException, quoting the field name, if
    // the id is missing from the layout or the view has a different type. A bad layout therefore
    // fails here instead of surfacing later as a null field.
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.list_item_availability_date_linear_layout_container, "field 'linearLayoutContainer'", LinearLayout.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.list_item_availability_date_text_view_date, "field 'textViewDate'", PGSTextView.class);
    target.textViewDateMessage = Utils.findRequiredViewAsType(source, R.id.list_item_availability_date_text_view_date_message, "field 'textViewDateMessage'", PGSTextView.class);
    // findRequiredView checks presence only, so viewIndicator is stored as a plain View with no
    // type cast.
    target.viewIndicator = Utils.findRequiredView(source, R.id.list_item_availability_date_view_indicator, "field 'viewIndicator'");
    target.animationViewLoading = Utils.findRequiredViewAsType(source, R.id.list_item_availability_date_animation_view_loading, "field 'animationViewLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AvailabilityDateViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here. The local copy
    // still lets the fields below be nulled so the holder stops referencing its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutContainer = null;
    target.textViewDate = null;
    target.textViewDateMessage = null;
    target.viewIndicator = null;
    target.animationViewLoading = null;
  }
}
