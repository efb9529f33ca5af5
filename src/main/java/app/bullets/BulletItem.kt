package app.bullets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * PgsIcon showing a bullet character/icon next to a line of text.
 */
@Composable
fun BulletIcon(
    bulletIconOptions: PgsIconOptions,
    modifier: Modifier = Modifier,
) {
    // The padding comes after the caller's modifier, so each icon gets space12 of inset on every
    // side on top of the Row's space8 gap.
    PgsIcon(
        iconId = R.drawable.v2_ic_filled_tiny_bullet_first,
        options = bulletIconOptions,
        modifier = modifier.padding(Dimens.space12),
    )
}

/**
 * A [BulletText] is a centered line of text framed by a PgsIcon on each side.
 *
 * @param text Text of Bullet Text Item
 * @param modifier Optional modifiers
 * @param iconOptions Contains color and customization options for PgsIcon
 * @param style is [TextStyle] of [text]
 */
@Composable
fun BulletText(
    text: String,
    modifier: Modifier = Modifier,
    iconOptions: PgsIconOptions = PgsIconOptions(
        drawableTint = ColorPalette.silver,
    ),
    style: TextStyle = AppTypography.bulletTextStyle,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
    ) {
        // Both icons take the same iconOptions, so the two sides always look alike.
        BulletIcon(bulletIconOptions = iconOptions)

        // TextAlign.Center only shows once the text wraps. A single line is already placed between
        // the icons by the Row.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = style,
        )

        BulletIcon(bulletIconOptions = iconOptions)
    }
}
