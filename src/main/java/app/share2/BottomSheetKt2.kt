/*
 * Wraps Material3 ModalBottomSheet in the app's fixed styling: a transparent, square container
 * with no drag handle, whose visible content is a padded, rounded Surface. Most styling parameters
 * pass straight through, but several feed differently named slots, so a caller must check the
 * mapping in the call below. Visibility stays with the caller, who receives onDismissRequest and
 * may supply its own sheetState.
 */
package app.share2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * sheetElevation sets the sheet's maximum width, sheetColor sets the scrim behind it, and
 * sheetShape supplies the content window insets. contentColor is the inner Surface fill and
 * defaults to white.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Deprecated("Use PgsGeneralBottomSheet instead")
@Composable
fun legacyBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetElevation: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetColor: Color = BottomSheetDefaults.ScrimColor,
    sheetShape: WindowInsets = BottomSheetDefaults.windowInsets,
    contentColor: Color = ColorPalette.white,
    modalSheetProperties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties(),
    content: @Composable () -> Unit,
) {
    // Shape, container colour and tonal elevation are fixed here rather than taken from
    // parameters. dragHandle is null, so no handle is drawn, and a swipe or scrim tap only reaches
    // the caller through onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetElevation,
        shape = RectangleShape,
        containerColor = ColorPalette.transparent,
        tonalElevation = Dimens.tonalElevation,
        scrimColor = sheetColor,
        dragHandle = null,
        contentWindowInsets = { sheetShape },
        properties = modalSheetProperties,
    ) {
        // The visible sheet is an inset, rounded surface inside a transparent container
        Surface(
            modifier =
                Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(Dimens.space16)
                    .fillMaxWidth(),
            shape = RoundedCornerShape(Dimens.space16),
            color = contentColor,
            tonalElevation = BottomSheetDefaults.Elevation,
            content = content,
        )
    }
}
