/*
 * Declares an empty final class with no fields or methods.
 */
package app.calendar2;

public final class CalendarHelper {
}
