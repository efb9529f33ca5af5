package app.text.layout

import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import app.text.style.LineHeightSpanCompat
import kotlin.math.abs
import kotlin.math.max

internal val helper: TextLayoutHelper = TextLayoutHelper()
internal val EMPTY_PADDING: PackedPadding = packPadding(0, 0)
/**
 * The bottom value is masked to 32 bits so a negative bottom cannot overwrite the top half;
 * packPadding(3, -1) keeps 3 in the high half and -1 in the low half.
 */
internal fun packPadding(topPadding: Int, bottomPadding: Int): PackedPadding =
    PackedPadding(
        topPadding.toLong().shl(32) or
                (bottomPadding.toLong() and 0xFFFFFFFFL)
    )

// region LineLayoutInfo ext
/**
 * Computes the top and bottom padding needed so that the glyph bounds of the first and the last
 * line fit into the layout.
 */
internal fun LineLayoutInfo.computeTextPadding(): PackedPadding {
    // With include padding or fallback line spacing in effect, no extra padding is computed.
    return if (isIncludePadding || isFallbackLineSpacingApplied) {
        return EMPTY_PADDING
    } else {
        val paint = layout.paint
        val text = layout.text
        val start = layout.getLineStart(0)
        val end = layout.getLineEnd(0)
        val firstLineBounds = TextBounds(paint, text, start, end)
        val firstLineAscent = layout.getLineAscent(0)
        val firstLineTop = firstLineBounds.top
        // Ascent is negative, above the baseline. With ascent -20 and a glyph top of -24, the
        // first line needs 4 pixels on top.
        val topPadding = if (firstLineTop < firstLineAscent) {
            firstLineAscent - firstLineTop
        } else {
            layout.topPadding
        }

        // A single-line layout reuses the first line's bounds instead of measuring the same range
        // again.
        val lastLineBounds = if (lineCount != 1) {
            val lastLineStart = layout.getLineStart(lineCount - 1)
            val lastLineEnd = layout.getLineEnd(lineCount - 1)
            TextBounds(paint, text, lastLineStart, lastLineEnd)
        } else {
            firstLineBounds
        }

        val lastLineDescent = layout.getLineDescent(lineCount - 1)
        val lastLineBottom = lastLineBounds.bottom
        // Descent is positive, below the baseline. With descent 22 and a glyph bottom of 26, the
        // last line needs 4 pixels at the bottom.
        val bottomPadding = if (lastLineBottom > lastLineDescent) {
            lastLineBottom - lastLineDescent
        } else {
            layout.bottomPadding
        }
        // The shared EMPTY_PADDING is returned when nothing needs to be added.
        if (topPadding == 0 && bottomPadding == 0) {
            EMPTY_PADDING
        } else {
            packPadding(topPadding, bottomPadding)
        }
    }
}

/**
 * Computes the top and bottom padding required by line height spans with negative offsets.
 */
internal fun LineLayoutInfo.computeLineHeightPadding(lineHeightSpans: Array<LineHeightSpanCompat>): PackedPadding {
    var topPadding = 0
    var bottomPadding = 0
    // Only negative diffs count, and the largest magnitude wins. Top diffs of -3, -7 and 2 give a
    // top padding of 7.
    lineHeightSpans.forEach { span ->
        if (span.topDiff < 0) {
            topPadding = max(topPadding, abs(span.topDiff))
        }
        if (span.bottomDiff < 0) {
            bottomPadding =
                max(bottomPadding, abs(span.bottomDiff))
        }
    }
    return if (topPadding == 0 && bottomPadding == 0) {
        EMPTY_PADDING
    } else {
        packPadding(topPadding, bottomPadding)
    }
}

internal fun LineLayoutInfo.getLineHeightSpans(): Array<LineHeightSpanCompat> {
    // Text that is not Spanned cannot carry line height spans.
    val spanned = (text as? Spanned) ?: return emptyArray()
    val spans = spanned.getSpans(
        0, text.length,
        LineHeightSpanCompat::class.java
    )
    return if (spans.isEmpty()) {
        emptyArray()
    } else {
        spans
    }
}
// endregion

// region Layout ext
/**
 * Return true if this line of text has an ellipsis character.
 *
 * @param lineIndex  line's index
 *
 * @return           true if this line has an ellipsis character
 */
fun Layout.hasEllipsis(lineIndex: Int): Boolean = getEllipsisCount(lineIndex) > 0
// endregion

/**
 * Maps the integer [textDirectionHeuristic] to the framework's [TextDirectionHeuristic].
 */
internal fun toTextDirectionHeuristic(textDirectionHeuristic: Int): TextDirectionHeuristic {
    // Values outside 0..5 fall back to FIRSTSTRONG_LTR, the same result as 2.
    return when (textDirectionHeuristic) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }
}

/**
 * Returns the font metrics of an empty last line when line height spans are present, or null
 * otherwise.
 */
internal fun LineLayoutInfo.getFontMetrics(
    textPaint: TextPaint,
    frameworkTextDir: TextDirectionHeuristic,
    lineHeightSpans: Array<LineHeightSpanCompat>
): Paint.FontMetricsInt? {
    val lastLineIndex = lineCount - 1
    val lastLineEmpty = layout.getLineStart(lastLineIndex) ==
        layout.getLineEnd(lastLineIndex)
    // Metrics are built only for an empty last line with at least one span. Otherwise this returns
    // null.
    if (lastLineEmpty && lineHeightSpans.isNotEmpty()) {
        // A zero-width space lets the span be measured on an otherwise empty line.
        val zeroWidthText = SpannableString("\u200B")
        val lineHeightSpan = lineHeightSpans.first()
        // trimBottom is kept only when the empty line is also the first line. On any later line it
        // is forced to false.
        val trimBottom = if (lastLineIndex != 0 && lineHeightSpan.trimBottom) false else lineHeightSpan.trimBottom
        zeroWidthText.setSpan(
            lineHeightSpan.copy(0, zeroWidthText.length, trimBottom),
            0, zeroWidthText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // An unbounded width keeps the single character on one line.
        val layout = StaticLayoutFactory.create(
            zeroWidthText, textPaint, Integer.MAX_VALUE,
            0, zeroWidthText.length, frameworkTextDir,
            includePadding = isIncludePadding,
            useFallbackLineSpacing = isUseLineSpacingFromFallbacks
        )
        // The values are read from the measured line, so any adjustment made by the span is
        // included.
        val fontMetricsInt = Paint.FontMetricsInt()
        fontMetricsInt.ascent = layout.getLineAscent(0)
        fontMetricsInt.descent = layout.getLineDescent(0)
        fontMetricsInt.top = layout.getLineTop(0)
        fontMetricsInt.bottom = layout.getLineBottom(0)
        return fontMetricsInt
    }
    return null
}
