/*
 * Holds style resource IDs; CalendarCell_CalendarDate themes the day-of-month text view that
 * DefaultCellDecorator builds.
 */
package app.calendar2;

/** Style resource IDs. */
public final class CalendarStyles {
    public static final int CalendarCell = 2131951856;
    public static final int CalendarCell_CalendarDate = 2131951857;
    public static final int CalendarCell_DayHeader = 2131951858;
    public static final int CalendarTitle = 2131951859;
}
