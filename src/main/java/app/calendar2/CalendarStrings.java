/*
 * Holds string resource IDs as ints for day and month name formats and for date messages.
 */
package app.calendar2;

/** String resource IDs. */
public final class CalendarStrings {
    public static final int day_name_format = 2131888387;
    public static final int invalid_date = 2131891647;
    public static final int month_name_format = 2131892066;
    public static final int secondary_info_date_key_format = 2131893706;
}
