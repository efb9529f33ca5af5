package app.spans

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Puts spans over a text or over the first place a part of it stands. */
object SpanBuilder {

    /**
     * Sets every span over the first occurrence of spanText in mainText; null when mainText does
     * not contain it.
     */
    fun build(mainText: String, spanText: String, flags: Int, spans: Array<out Any>): Spanned? {
        val start = mainText.indexOf(spanText)
        if (start < 0) return null
        val end = start + spanText.length
        return SpannableString(mainText).apply {
            spans.forEach { setSpan(it, start, end, flags) }
        }
    }

    /** The whole text covered by the one span. */
    fun createSpan(span: Any, text: CharSequence): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
