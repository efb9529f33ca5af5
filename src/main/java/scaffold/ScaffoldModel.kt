/*
 * Bundles the parameters for a Material 3 scaffold: composable slots default to empty lambdas, the
 * FAB to the end position, and colours to palette values.
 */
package scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/**
 * Only contentWindowInsets defaults to null, unlike the two nullable colours, which default to
 * palette entries.
 */
data class ScaffoldModel(
    val modifier: Modifier = Modifier,
    val topBar: @Composable () -> Unit = { },
    val bottomBar: @Composable () -> Unit = { },
    val snackbarHost: @Composable () -> Unit = { },
    val floatingActionButton: @Composable () -> Unit = {},
    val floatingActionButtonPosition: FabPosition = FabPosition.End,
    val containerColor: Color? = ColorPalette.cream,
    val contentColor: Color? = ColorPalette.transparent,
    val contentWindowInsets: WindowInsets? = null
)
