/*
 * Holds view ID resource constants as ints for the calendar grid, the day-name header row and
 * related views.
 */
package app.calendar2;

/** View ID resources. */
public final class CalendarIds {
    public static final int calendar_grid = 2131362464;
    public static final int day_names_header_row = 2131362557;
    public static final int day_view_adapter_class = 2131362558;
    public static final int list_item_date_selection_days_text_view_today= 2131364574;
}
