/*
 * Wraps System.nanoTime, giving monotonic elapsed-time readings rather than wall-clock time.
 */
package app.util

object NanoClock { fun nanoTime(): Long = System.nanoTime() }
