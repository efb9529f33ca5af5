/*
 * Binds the meal list RecyclerView from the inflated layout into MealListFragment, and clears that
 * reference again on unbind.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal.list;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MealListFragment_ViewBinding implements Unbinder {
  public MealListFragment target;

  public MealListFragment_ViewBinding(MealListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a PGSRecyclerView, so a layout change
    // fails on bind rather than later.
    target.recyclerViewMeals = Utils.findRequiredViewAsType(source, R.id.fragment_meal_list_recycler_view, "field 'recyclerViewMeals'", PGSRecyclerView.class);
  }

  @Override
  public void unbind() {
    MealListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMeals = null;
  }
}
