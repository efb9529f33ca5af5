package app.ui.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A plain white section of a screen: the default card, holding whatever content it is given.
 */
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    PgsCard(modifier = modifier, content = content)
}
