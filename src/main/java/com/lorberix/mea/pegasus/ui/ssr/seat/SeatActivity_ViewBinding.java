/*
 * Binds only the seat screen's view pager onto the activity, after the parent constructor runs its
 * own lookups; there is no unbind override, so this class does not clear the field.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat;

import android.view.View;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.ssr.SsrActivity_ViewBinding;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

public final class SeatActivity_ViewBinding extends SsrActivity_ViewBinding {
  public SeatActivity target;

  public SeatActivity_ViewBinding(SeatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = ViewBindings.findRequiredViewAsType(source, R.id.activity_seat_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }
}
