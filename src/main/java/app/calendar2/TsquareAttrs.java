package app.calendar2;

/**
 * Attribute resource IDs used by the calendar views.
 */
public final class TsquareAttrs {

  /** calendar_cell_tsquare_state_current_month */
  public static final int tsquare_state_current_month = 2130969908;
  /** calendar_cell_tsquare_state_highlighted */
  public static final int tsquare_state_highlighted = 2130969909;
  /** calendar_cell_tsquare_state_range_first */
  public static final int tsquare_state_range_first = 2130969910;
  /** calendar_cell_tsquare_state_range_last */
  public static final int tsquare_state_range_last = 2130969911;
  /** calendar_cell_tsquare_state_range_middle*/
  public static final int tsquare_state_range_middle = 2130969912;

  /** calendar_cell_tsquare_state_selectable */
  public static final int tsquare_state_selectable = 2130969913;
  /** calendar_cell_tsquare_state_today*/
  public static final int tsquare_state_today = 2130969914;
  /** calendar_cell_tsquare_state_valid_secondary_info */
  public static final int tsquare_state_valid_secondary_info = 2130969915;

  /** CalendarPickerView_tsquare_titleTextAppearance */
  public static final int tsquare_titleTextAppearance = 2130969916;
  /** CalendarPickerView_tsquare_dayBackground */
  public static final int tsquare_dayBackground = 2130969899;
  /** CalendarPickerView_tsquare_dividerColor */
  public static final int tsquare_dividerColor = 2130969906;
  /** CalendarPickerView_tsquare_dayNamesHeaderTextAppearance */
  public static final int tsquare_dayNamesHeaderTextAppearance = 2130969900;
  /** CalendarPickerView_tsquare_dayNamesHeaderWeekendBold */
  public static final int tsquare_dayNamesHeaderWeekendBold = 2130969901 ;;
  /** CalendarPickerView_tsquare_dayTextColor */
  public static final int tsquare_dayTextColor = 2130969902;
  /** CalendarPickerView_tsquare_displayDayNamesHeaderRow */
  public static final int tsquare_displayDayNamesHeaderRow = 2130969903;
  /** CalendarPickerView_tsquare_displayHeader */
  public static final int tsquare_displayHeader = 2130969904;
  /** CalendarPickerView_tsquare_displayTitle */
  public static final int tsquare_displayTitle = 2130969905;
  /** CalendarPickerView_tsquare_headerTextColor */
  public static final int tsquare_headerTextColor = 2130969907;
}
