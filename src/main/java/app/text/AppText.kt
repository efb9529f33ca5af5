package app.text

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * A text placed inside its box by alignment (the box takes the modifier's size); longer text is
 * cut with an ellipsis after maxLines.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    fontSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.CenterStart,
    maxLines: Int = 1,
) {
    Box(modifier = modifier, contentAlignment = alignment) {
        Text(text = text, style = style, fontSize = fontSize, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}
