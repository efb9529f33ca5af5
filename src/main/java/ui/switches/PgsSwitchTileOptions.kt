/*
 * Bundles the tile's title text style with the colours passed to its inner Switch.
 */
package ui.switches

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography

@Immutable data class PgsSwitchTileOptions(
    val titleStyle: TextStyle = AppTypography.title,
    val switchOptions: PgsSwitchOptions = PgsSwitchOptions(),
)
