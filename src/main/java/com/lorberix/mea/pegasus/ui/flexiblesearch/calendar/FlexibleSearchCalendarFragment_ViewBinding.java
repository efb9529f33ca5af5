/*
 * Binds the calendar fragment's scroll view, view switcher, cheapest-card container and
 * information card from the fragment's inflated view. All four lookups are required, so a layout
 * that lacks any of these ids fails at construction with an exception naming the field.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchCalendarFragment_ViewBinding implements Unbinder {
  public FlexibleSearchCalendarFragment target;

  public FlexibleSearchCalendarFragment_ViewBinding(FlexibleSearchCalendarFragment target,
      View source) {
    this.target = target;

    // The scroll view id carries an activity prefix, but it is looked up inside source, so it must
    // exist in the view hierarchy passed here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.fragment_flexible_search_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.layoutCheapestCardAreaContainer = Utils.findRequiredViewAsType(source, R.id.fragment_flexible_search_linear_layout_calendar_cheapestcard_container, "field 'layoutCheapestCardAreaContainer'", LinearLayout.class);
    target.informationArea = Utils.findRequiredViewAsType(source, R.id.fragment_flexible_search_information_area_calendar, "field 'informationArea'", CardView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
