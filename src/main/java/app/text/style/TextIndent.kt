/*
 * Value type holding the first-line and following-line indents as TextUnit. Both default to zero
 * sp.
 */
package app.text.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextIndent(

    val firstLine: TextUnit = 0.sp,

    val restLine: TextUnit = 0.sp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(" +
            "firstLine=$firstLine, " +
            "restLine=$restLine)"
    }

    companion object {

        /**
         * Equal to a TextIndent built with no arguments, because equals checks only the two
         * indents.
         */
        val None: TextIndent = TextIndent(firstLine = 0.sp, restLine = 0.sp)
    }
}
