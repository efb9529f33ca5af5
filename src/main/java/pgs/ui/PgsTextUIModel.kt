package pgs.ui

import androidx.compose.ui.text.TextStyle

/**
 * Spans are matched in list order, each after the previous match in fullText.
 */
data class PgsTextUIModel(
    val fullText: String,
    val textStyle: TextStyle,
    val spannableItemList: List<SpannableItem> = emptyList()
)

/** The same model under the name most screens use. */
typealias PgsTextUiModel = PgsTextUIModel
