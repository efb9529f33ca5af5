/*
 * Lays out a titled row on a surface whose click and inner switch both report the negated checked
 * value.
 */
package ui.switches

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Dimens
import ui.components.SurfaceContent

@Composable fun SwitchTile(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    options: PgsSwitchTileOptions = PgsSwitchTileOptions(),
    onValueChanged: (Boolean) -> Unit,
) = SurfaceContent(modifier = modifier, onClick = { onValueChanged(!checked) }) {
    // SpaceAround puts equal space around the title and the switch, and both are centred
    // vertically.
    Row(modifier = Modifier.padding(Dimens.space16), horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = options.titleStyle)
        // Receives the same callback, so tapping the switch itself toggles just as a surface click
        // does.
        Switch(
            options = options.switchOptions,
            checked = checked,
            onValueChanged = onValueChanged,
        )
    }
}
