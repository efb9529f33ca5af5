/*
 * Holds color resource IDs as int constants for the calendar's backgrounds, divider and text in
 * its active, inactive, selected, highlighted and unselectable states. Nothing here computes or
 * checks them, so changing a number changes which color is looked up.
 */
package app.calendar2;

/** Color resource IDs. */
public final class CalendarColors {

  public static final int calendar_active_month_bg = 2131099769;
  public static final int calendar_bg = 2131099770;
  public static final int calendar_divider = 2131099771;
  public static final int calendar_highlighted_day_bg = 2131099772;
  public static final int calendar_inactive_month_bg = 2131099773;
  public static final int calendar_selected_day_bg = 2131099774;
  public static final int calendar_selected_range_bg = 2131099775;
  public static final int calendar_text_active = 2131099776;
  public static final int calendar_text_highlighted = 2131099777;
  public static final int calendar_text_inactive = 2131099778;
  public static final int calendar_text_selected = 2131099779;
  public static final int calendar_text_selector = 2131099780;
  public static final int calendar_text_unselectable = 2131099781;
}
