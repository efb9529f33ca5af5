/*
 * Finds word or punctuation boundaries around an offset, using one BoundaryIterator built once
 * over the whole text for the given locale.
 */
package app.text4

import java.util.Locale

internal class TextBoundaryFinder(locale: Locale, text: CharSequence) {
    private val breakIterator = BoundaryIterator(text, 0, text.length, locale)

    // A result of -1 means no boundary was found, so the offset itself is returned.
    fun precedingBoundary(offset: Int): Int {
        // When the boundary before the offset sits on punctuation, the start of that punctuation
        // run is used; otherwise the word start is used.
        val boundary = if (breakIterator.isOnPunctuation(breakIterator.previousBoundary(offset))) {
            breakIterator.getPunctuationStart(offset)
        } else {
            breakIterator.getWordStart(offset)
        }
        return if (boundary != -1) boundary else offset
    }

    fun followingBoundary(offset: Int): Int {
        // This mirrors precedingBoundary: after punctuation, the punctuation end is used;
        // otherwise the word end is used.
        val boundary = if (breakIterator.isAfterPunctuation(breakIterator.nextBoundary(offset))) {
            breakIterator.getPunctuationEnd(offset)
        } else {
            breakIterator.getWordEnd(offset)
        }
        return if (boundary != -1) boundary else offset
    }
}
