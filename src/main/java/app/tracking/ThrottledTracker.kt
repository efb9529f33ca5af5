package app.tracking

import java.util.concurrent.TimeUnit

/**
 * Base class for trackers that throttle events by the time elapsed since a stored timestamp.
 */
abstract class ThrottledTracker<T> {
    /** Timestamp of last recording, or 0 if there is none. */
    var lastTimestamp = 0L

    /** Calculates number of seconds elapsed between recording with [timeStamp] and last recording. */
    fun elapsedSince(timeStamp: Long) = TimeUnit.NANOSECONDS.toSeconds(timeStamp - lastTimestamp)

    /** Resets the recording state. */
    fun reset() { lastTimestamp = 0L }
}
