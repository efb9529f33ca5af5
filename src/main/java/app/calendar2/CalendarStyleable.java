/*
 * Pairs each styleable attribute array with named index constants. Each index constant is the
 * position of its attribute within the array, not an attribute ID. CalendarPickerView covers the
 * picker's background, colors, text appearances and display flags, and calendar_cell lists the
 * cell state attributes. Both arrays list their attributes in ascending ID order, with
 * android.R.attr.background first.
 */
package app.calendar2;

/**
 * Convenience wrapper for indices in attribute arrays.
 */
public final class CalendarStyleable {

  /**
   * Eleven attributes, indexed 0 to 10 by the CalendarPickerView_* constants below. Inserting or
   * reordering an entry shifts every later position, so the constants must be renumbered to match.
   */
  public static final int[] CalendarPickerView = new int[]{
      android.R.attr.background,
      TsquareAttrs.tsquare_dayBackground,
      TsquareAttrs.tsquare_dayNamesHeaderTextAppearance,
      TsquareAttrs.tsquare_dayNamesHeaderWeekendBold,
      TsquareAttrs.tsquare_dayTextColor,
      TsquareAttrs.tsquare_displayDayNamesHeaderRow,
      TsquareAttrs.tsquare_displayHeader,
      TsquareAttrs.tsquare_displayTitle,
      TsquareAttrs.tsquare_dividerColor,
      TsquareAttrs.tsquare_headerTextColor,
      TsquareAttrs.tsquare_titleTextAppearance
  };

  /**
   * Indices into {@link #CalendarPickerView}.
   *
   * @see #CalendarPickerView_android_background
   * @see #CalendarPickerView_tsquare_dayBackground
   * @see #CalendarPickerView_tsquare_dayNamesHeaderTextAppearance
   * @see #CalendarPickerView_tsquare_dayNamesHeaderWeekendBold
   * @see #CalendarPickerView_tsquare_dayTextColor
   * @see #CalendarPickerView_tsquare_displayDayNamesHeaderRow
   * @see #CalendarPickerView_tsquare_displayHeader
   * @see #CalendarPickerView_tsquare_displayTitle
   * @see #CalendarPickerView_tsquare_dividerColor
   * @see #CalendarPickerView_tsquare_headerTextColor
   * @see #CalendarPickerView_tsquare_titleTextAppearance
   */

  public static final int CalendarPickerView_android_background = 0;

  public static final int CalendarPickerView_tsquare_dayBackground = 1;

  public static final int CalendarPickerView_tsquare_dayNamesHeaderTextAppearance = 2;

  public static final int CalendarPickerView_tsquare_dayNamesHeaderWeekendBold = 3;

  public static final int CalendarPickerView_tsquare_dayTextColor = 4;

  public static final int CalendarPickerView_tsquare_displayDayNamesHeaderRow = 5;

  public static final int CalendarPickerView_tsquare_displayHeader = 6;

  public static final int CalendarPickerView_tsquare_displayTitle = 7;

  /**
   * Example: index 8 selects the ninth array entry, TsquareAttrs.tsquare_dividerColor.
   */
  public static final int CalendarPickerView_tsquare_dividerColor = 8;

  public static final int CalendarPickerView_tsquare_headerTextColor = 9;

  /**
   * The last index, 10, equals the array length of 11 minus one.
   */
  public static final int CalendarPickerView_tsquare_titleTextAppearance = 10;

  /**
   * Eight cell state attributes, indexed 0 to 7 by the calendar_cell_* constants below and kept in
   * the same order as their TsquareAttrs IDs. The same renumbering rule applies.
   */
  public static final int[] calendar_cell = new int[]{
      TsquareAttrs.tsquare_state_current_month,
      TsquareAttrs.tsquare_state_highlighted,
      TsquareAttrs.tsquare_state_range_first,
      TsquareAttrs.tsquare_state_range_last,
      TsquareAttrs.tsquare_state_range_middle,
      TsquareAttrs.tsquare_state_selectable,
      TsquareAttrs.tsquare_state_today,
      TsquareAttrs.tsquare_state_valid_secondary_info
  };

  /**
   * Indices into {@link #calendar_cell}.
   *
   * @see #calendar_cell_tsquare_state_current_month
   * @see #calendar_cell_tsquare_state_highlighted
   * @see #calendar_cell_tsquare_state_range_first
   * @see #calendar_cell_tsquare_state_range_last
   * @see #calendar_cell_tsquare_state_range_middle
   * @see #calendar_cell_tsquare_state_selectable
   * @see #calendar_cell_tsquare_state_today
   * @see #calendar_cell_tsquare_state_valid_secondary_info
   */

  public static final int calendar_cell_tsquare_state_current_month = 0;

  public static final int calendar_cell_tsquare_state_highlighted = 1;

  public static final int calendar_cell_tsquare_state_range_first = 2;

  public static final int calendar_cell_tsquare_state_range_last = 3;

  /**
   * Example: index 4 selects the fifth entry, TsquareAttrs.tsquare_state_range_middle.
   */
  public static final int calendar_cell_tsquare_state_range_middle = 4;

  public static final int calendar_cell_tsquare_state_selectable = 5;

  public static final int calendar_cell_tsquare_state_today = 6;

  /**
   * The last index, 7, equals the array length of 8 minus one.
   */
  public static final int calendar_cell_tsquare_state_valid_secondary_info = 7;
}
