/*
 * Looks up the cafe activity's tab layout and non-swipeable view pager by id at construction and
 * stores them on the activity, and unbind clears them. Both lookups are required, so a layout
 * missing either id makes construction throw.
 */
package com.lorberix.mea.pegasus.ui.common.offlinecafe;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class OfflineCafeActivity_ViewBinding implements Unbinder {
  public OfflineCafeActivity target;

  public OfflineCafeActivity_ViewBinding(OfflineCafeActivity target, View view) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.activity_pegasus_cafe_tablayout_menu_type, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.activity_pegasus_cafe_viewtapager_menu_type, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    OfflineCafeActivity target = this.target;
    // Clearing target here makes any second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
