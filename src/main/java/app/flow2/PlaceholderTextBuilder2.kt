/*
 * Formats a string resource using the placeholder strings as its arguments, then styles the text
 * of each placeholder in the formatted result.
 */
package app.flow2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

object PlaceholderTextBuilder2 : PlaceholderStyler() {
    @Composable
    fun buildText(
        @StringRes textResId: Int,
        placeholders: List<Pair<String, SpanStyle>>
    ): AnnotatedString {
        // The first element of each pair fills the format arguments in list order.
        var informationText = AnnotatedString.Builder().apply {
            append(
                formatWithPreviewFallback(
                    textResId,
                    *Array(placeholders.size, init = {
                        placeholders[it].first
                    })
                )
            )
        }.toAnnotatedString()
        // Each pass receives the result of the previous one, so styles are applied in list order.
        placeholders.forEach {
            informationText = applyStyleToPlaceholder(informationText, it.first, it.second)
        }
        return informationText
    }
}
