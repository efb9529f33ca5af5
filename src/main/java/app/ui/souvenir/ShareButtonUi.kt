/*
 * Draws a box that fills its parent and holds a toolbar whose primary action is a share icon.
 * Tapping the icon calls the supplied onShareClicked. The palette colour is converted to an ARGB
 * int because ToolbarModel takes its background as one.
 */
package app.ui.souvenir

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb

import com.renbefen.pegasus.R

import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.theme.ColorPalette
import app.toolbar.Toolbar

@Composable
fun ShareButton(onShareClicked: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Passes a bare Modifier, so the toolbar gets no size or padding beyond its own.
        Toolbar(
            model = ToolbarModel(
                backgroundColor = ColorPalette.ToolbarBackground.toArgb(),
                toolbarPrimaryActionType = ActionButtonWithIcon(
                    actionIcon = R.drawable.v2_ic_line_x_small_share,
                    onClick = onShareClicked
                )
            ),
            modifier = Modifier
        )
    }
}
