/*
 * Holds the layout resource IDs named month and week as ints.
 */
package app.calendar2;

public final class CalendarLayoutIds {

    public static final int month = 2131559150;
    public static final int week = 2131559263;
}
