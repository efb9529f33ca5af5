/*
 * Extends the cheapest-card binding for the calendar variant. The superclass constructor first
 * binds the shared header and date views. This constructor then binds the content, loading and
 * no-flight areas, the view switcher, the loading image, the daily calendar picker, the monthly
 * calendar list, a click mask and the legend. unbind is inherited from the superclass.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchNoFlightView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.FlexibleSearchCheapestCardView_ViewBinding;
import com.lorberix.mea.pegasus.ui.flexiblesearch.legend.FlexibleSearchLegendView;
import com.renbefen.pegasus.R;
import com.squareup.timessquare.CalendarPickerView;

import butterknife.internal.Utils;

public class FlexibleSearchCheapestCardCalendarView_ViewBinding extends FlexibleSearchCheapestCardView_ViewBinding {
  /**
   * Declared with the subclass type so the subclass-only fields can be set without casts. It hides
   * the superclass field of the same name, and both fields refer to the same object.
   */
  public FlexibleSearchCheapestCardCalendarView target;

  public FlexibleSearchCheapestCardCalendarView_ViewBinding(
      FlexibleSearchCheapestCardCalendarView target, View source) {
    // Must run first, because it binds the shared views and throws on any missing shared id before
    // the calendar lookups run.
    super(target, source);

    this.target = target;

    target.contentArea = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_calendar_content, "field 'contentArea'", LinearLayout.class);
    target.loadingArea = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_calendar_content_loading, "field 'loadingArea'", LinearLayout.class);
    target.noFlightArea = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_calendar_content_no_flight, "field 'noFlightArea'", FlexibleSearchNoFlightView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_calendar_viewswitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_calendar_loading_image, "field 'imageViewLoading'", PGSImageView.class);
    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.layout_flexible_seach_cheapest_card_daily_calendarpicker, "field 'calendarPickerView'", CalendarPickerView.class);
    target.recyclerViewMonthlyCalendar = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_monthly_calendar_recyclerview, "field 'recyclerViewMonthlyCalendar'", PGSRecyclerView.class);
    // Looked up without a type argument, so a view of any class with this id is accepted.
    target.clickMask = Utils.findRequiredView(source, R.id.layout_flexible_search_calendar_click_consumer, "field 'clickMask'");
    target.legendView = Utils.findRequiredViewAsType(source, R.id.layout_flexible_seach_cheapest_card_calendar_legend, "field 'legendView'", FlexibleSearchLegendView.class);
  }
}
