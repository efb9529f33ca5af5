/*
 * Looks up the meal screen's leg indicator and view pager in the inflated layout and stores them
 * on the activity, after the parent constructor has done its own binding. It overrides no unbind,
 * so this class never clears the two fields.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal;

import android.view.View;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView;
import com.lorberix.mea.pegasus.ui.ssr.SsrActivity_ViewBinding;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

public final class MealActivity_ViewBinding extends SsrActivity_ViewBinding {
  public MealActivity target;

  public MealActivity_ViewBinding(MealActivity target, View source) {
    super(target, source);

    // This field is declared in this class, separate from any field in the parent binding; nothing
    // here reads or clears it after the constructor sets it.
    this.target = target;

    target.misaNoView = ViewBindings.findRequiredViewAsType(source, R.id.activity_meal_leg_indicator_view, "field 'misaNoView'", MisaNoView.class);
    target.viewPager = ViewBindings.findRequiredViewAsType(source, R.id.activity_meal_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }
}
