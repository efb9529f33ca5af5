/*
 * Pairs a substring to style with its SpanStyle and an optional handler that runs when that
 * substring is tapped.
 */
package pgs.ui

import androidx.compose.ui.text.SpanStyle

class SpannableItem(
    val spanText: String,
    val spanStyle: SpanStyle,
    val onClick: (() -> Unit)? = null
)
