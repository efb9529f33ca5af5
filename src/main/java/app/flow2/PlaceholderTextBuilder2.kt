package app.flow2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import androidx.compose.ui.text.AnnotatedString as InformationText
import androidx.compose.ui.text.SpanStyle as TextSpanStyle

object PlaceholderTextBuilder2 : PlaceholderStyler() {
    @Composable
    fun buildText(
        @StringRes textResId: Int,
        placeholders: List<Pair<String, TextSpanStyle>>
    ): InformationText {
        // Each placeholder text is also passed as a format argument, so it appears literally in
        // the string before any style is applied.
        var informationText = InformationText.Builder().apply {
            append(
                formatWithPreviewFallback(
                    textResId,
                    *Array(placeholders.size, init = {
                        placeholders[it].first
                    })
                )
            )
        }.toAnnotatedString()
        // Styles are applied in list order, each pass working on the previous result.
        placeholders.forEach {
            informationText = applyStyleToPlaceholder(informationText, it.first, it.second)
        }
        return informationText
    }
}
