package app.calendar

/**
 * How a day of the date selection calendar is drawn: one of the selected days, a day inside the
 * selected range, today, or any other day.
 */
enum class DayType {
    SINGLE_SELECTED,
    DOUBLE_SELECTED,
    RANGE_START,
    RANGE_END,
    RANGE_MIDDLE,
    TODAY,
    OTHER,
}
