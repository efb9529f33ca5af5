/*
 * Character sequence that also exposes a duration and style span.
 */
package app.text

import app.text.style2.TextStyleSpan

interface TimedCharSequence : CharSequence {

    fun getDuration(): Long

    fun getStyle(): TextStyleSpan
}
