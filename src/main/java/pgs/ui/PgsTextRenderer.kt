/*
 * Renders a PgsTextUIModel as Compose text. Each span item's text is styled at its first match
 * after the previous match and tagged with a string annotation keyed by that same text. If any
 * item has a click handler, the text is clickable and a tapped offset is checked against those
 * annotations to run the handlers; otherwise it is drawn as plain Text. The object offers the same
 * composable in two call forms.
 */
package pgs.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ShowPgsText(
    uiModel: PgsTextUIModel,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    val fontWeightedText = buildAnnotatedText(uiModel.fullText, uiModel.spannableItemList)

    if (uiModel.spannableItemList.any { it.onClick != null }) {
        ClickableText(
            modifier = modifier,
            text = fontWeightedText,
            style = uiModel.textStyle,
            overflow = overflow,
            maxLines = maxLines,
            onClick = { offset ->
                dispatchSpanClick(uiModel, fontWeightedText, offset)
            }
        )
    } else {
        Text(
            text = fontWeightedText,
            modifier = modifier,
            style = uiModel.textStyle,
            overflow = overflow,
            maxLines = maxLines,
        )
    }
}

fun buildAnnotatedText(
    fullText: String,
    spannableItemList: List<SpannableItem>
): AnnotatedString {
    return buildAnnotatedString {
        append(fullText)
        var lastConsumedIndex = 0
        var tempText = fullText
        spannableItemList.forEach { spannableItem ->
            // Only search in the part of the text after the previous span
            if (spannableItem.spanText.isEmpty() || !tempText.contains(spannableItem.spanText)) {
                // Empty or unfound span text is skipped and leaves the search position as it was,
                // so later items still search after the last match.
                return@forEach
            }
            val spanStart =
                tempText.indexOf(spannableItem.spanText) + lastConsumedIndex
            val spanEnd = spanStart + spannableItem.spanText.length
            addStyle(spannableItem.spanStyle, spanStart, spanEnd)
            // Tag and value are both the span text, so two items with equal text both fire when
            // either of their ranges is tapped.
            addStringAnnotation(spannableItem.spanText, spannableItem.spanText, spanStart, spanEnd)
            // Example: with fullText "a b a" and two "a" items, the first gets 0..1, tempText
            // becomes " b a" and lastConsumedIndex becomes 1. The second finds index 3 in tempText
            // and gets 4..5. lastConsumedIndex always ends equal to spanEnd.
            tempText = fullText.substring(spanEnd)
            lastConsumedIndex = fullText.length - tempText.length
        }
    }
}

private fun dispatchSpanClick(
    uiModel: PgsTextUIModel,
    fontWeightedText: AnnotatedString,
    offset: Int
) {
    uiModel.spannableItemList.forEach { spannableItem ->
        val sourceSpanList = fontWeightedText.getStringAnnotations(spannableItem.spanText, offset, offset)
        if (sourceSpanList.any()) {
            spannableItem.onClick?.invoke()
        }
    }
}

/**
 * The same text under the name some screens call it by: PgsTextRenderer(model) or
 * PgsTextRenderer.ShowPgsText(model).
 */
object PgsTextRenderer {
    @Composable
    fun ShowPgsText(
        pgsTextUiModel: PgsTextUIModel,
        modifier: Modifier = Modifier,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
    ) = pgs.ui.ShowPgsText(pgsTextUiModel, modifier, overflow, maxLines)

    @Composable
    operator fun invoke(
        pgsTextUiModel: PgsTextUIModel,
        modifier: Modifier = Modifier,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
    ) = pgs.ui.ShowPgsText(pgsTextUiModel, modifier, overflow, maxLines)
}
