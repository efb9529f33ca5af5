/*
 * After each edit, rewrites a text field as mm:ss, reading its content as a count of seconds; text
 * that cannot be parsed, or that falls out of range, clears the field.
 */
package app.lifecycle2

import android.text.Editable
import android.widget.TextView
import app.flow2.SimpleTextWatcher
import java.time.DateTimeException
import java.time.Duration
import java.time.LocalTime

class DurationTextWatcher(private val textView: TextView) : SimpleTextWatcher() {

    override fun afterTextChanged(text: Editable) {
        try {
            // Long.decode also accepts hex and octal forms, so "010" is read as 8 seconds.
            val durationValue = java.lang.Long.decode(text.toString())
            // The result is discarded; the call only checks that the value lies within one day.
            LocalTime.ofSecondOfDay(durationValue)
            val duration = Duration.ofSeconds(durationValue)
            setTextSilently(duration.formatDuration())
        } catch (e: NumberFormatException) {
            setTextSilently("")
        } catch (e: DateTimeException) {
            // Values outside 0..86399 clear the field.
            setTextSilently("")
        }
    }

    fun Duration.formatDuration(): String {
        val seconds = this.seconds

        val absSeconds = Math.abs(seconds)
        // Hours are dropped: 3725 seconds gives 125 % 60 minutes... that is, 2 minutes and 5
        // seconds, so "02:05".
        val positive = String.format(
            "%02d:%02d",
            absSeconds % 3600 / 60,
            absSeconds % 60
        )
        return if (seconds < 0) "-$positive" else positive
    }

    /**
     * The watcher is detached while writing so that the assignment does not trigger
     * afterTextChanged again and recurse.
     */
    private fun setTextSilently(text: String) {
        textView.removeTextChangedListener(this)
        textView.text = text
        textView.addTextChangedListener(this)
    }
}
