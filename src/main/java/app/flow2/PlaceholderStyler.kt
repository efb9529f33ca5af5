package app.flow2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

abstract class PlaceholderStyler {
    /**
     * Applies a style to a placeholder within a given `AnnotatedString`.
     *
     * This method searches for the first occurrence of the specified `placeholder` string within
     * the provided `annotatedString` and applies the given `style` to that part of the text.
     * If the placeholder is not found, the text is returned unstyled.
     *
     * ### Example
     * ```
     * val originalText = AnnotatedString("Learn more at {{link}}.")
     * val finalText = applyStyleToPlaceholder(
     *     annotatedString = originalText,
     *     placeholder = "{{link}}",
     *     style = SpanStyle(fontWeight = FontWeight.Bold)
     * )
     * // finalText now has "{{link}}" rendered in bold.
     * ```
     *
     * @param annotatedString The original `AnnotatedString` to search within.
     * @param placeholder The exact string to find and apply the style to.
     * @param style The `SpanStyle` (e.g., font weight, color) to apply to the found placeholder.
     * @return A new `AnnotatedString` instance with the style applied. If the placeholder is not
     * found, the text is returned without modification.
     */
    fun applyStyleToPlaceholder(annotatedString: AnnotatedString, placeholder: String, style: SpanStyle): AnnotatedString {
        val builder = AnnotatedString.Builder()
        // Only the first occurrence is styled. indexOf returns -1 when the placeholder is absent,
        // so end is then unused. An empty placeholder matches at 0 and adds a zero-length style.
        val start: Int = annotatedString.indexOf(placeholder)
        val end: Int = start + placeholder.length

        // Appending the original keeps its existing styles.
        builder.append(annotatedString)

        if (start >= 0) {
            builder.addStyle(
                style = style,
                start = start,
                end = end
            )
        }
        return builder.toAnnotatedString()
    }
}
