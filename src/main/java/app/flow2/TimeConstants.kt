package app.flow2

/**
 * Unit sizes for the time arithmetic of TimeUtils.
 */
object TimeConstants {
    const val SECONDS_IN_MINUTE = 60
    const val MINUTES_IN_HOUR = 60
    const val HOURS_IN_DAY = 24

    const val MINUTE_IN_SECONDS = 60

    const val SECOND_IN_MILIS = 1000
    const val MINUTE_IN_MILIS = SECOND_IN_MILIS * SECONDS_IN_MINUTE
    const val HOUR_IN_MILIS = MINUTE_IN_MILIS * MINUTES_IN_HOUR
    const val DAY_IN_MILIS = HOUR_IN_MILIS * HOURS_IN_DAY
}
