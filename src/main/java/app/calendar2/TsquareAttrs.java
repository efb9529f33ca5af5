package app.calendar2;

/**
 * Attribute resource IDs used by the calendar views.
 */
public final class TsquareAttrs {

  /** calendar_cell_tsquare_state_current_month */
  public static final int tsquare_state_current_month = 2130773300;
  /** calendar_cell_tsquare_state_highlighted */
  public static final int tsquare_state_highlighted = 2130773301;
  /** calendar_cell_tsquare_state_range_first */
  public static final int tsquare_state_range_first = 2130773302;
  /** calendar_cell_tsquare_state_range_last */
  public static final int tsquare_state_range_last = 2130773303;
  /** calendar_cell_tsquare_state_range_middle*/
  public static final int tsquare_state_range_middle = 2130773304;

  /** calendar_cell_tsquare_state_selectable */
  public static final int tsquare_state_selectable = 2130773305;
  /** calendar_cell_tsquare_state_today*/
  public static final int tsquare_state_today = 2130773306;
  /** calendar_cell_tsquare_state_valid_secondary_info */
  public static final int tsquare_state_valid_secondary_info = 2130773307;

  /** CalendarPickerView_tsquare_titleTextAppearance */
  public static final int tsquare_titleTextAppearance = 2130773308;
  /** CalendarPickerView_tsquare_dayBackground */
  public static final int tsquare_dayBackground = 2130773291;
  /** CalendarPickerView_tsquare_dividerColor */
  public static final int tsquare_dividerColor = 2130773298;
  /** CalendarPickerView_tsquare_dayNamesHeaderTextAppearance */
  public static final int tsquare_dayNamesHeaderTextAppearance = 2130773292;
  /** CalendarPickerView_tsquare_dayNamesHeaderWeekendBold */
  public static final int tsquare_dayNamesHeaderWeekendBold = 2130773293 ;;
  /** CalendarPickerView_tsquare_dayTextColor */
  public static final int tsquare_dayTextColor = 2130773294;
  /** CalendarPickerView_tsquare_displayDayNamesHeaderRow */
  public static final int tsquare_displayDayNamesHeaderRow = 2130773295;
  /** CalendarPickerView_tsquare_displayHeader */
  public static final int tsquare_displayHeader = 2130773296;
  /** CalendarPickerView_tsquare_displayTitle */
  public static final int tsquare_displayTitle = 2130773297;
  /** CalendarPickerView_tsquare_headerTextColor */
  public static final int tsquare_headerTextColor = 2130773299;
}
