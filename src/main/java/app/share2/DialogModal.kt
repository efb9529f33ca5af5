/*
 * Two dialog kinds a caller can hold behind one type, each carrying its own dismiss callback.
 */
package app.share2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

sealed class DialogModal {
    abstract val onDismissRequest: () -> Unit

    data class AlertDialogModal(
        val params: PgsDialogAlertModalParams,
        override val onDismissRequest: () -> Unit,
        val containerColor: Color = ColorPalette.white,
        val isDismissible: Boolean = true,
        val content: @Composable () -> Unit,
    ) : DialogModal()

    /**
     * Unlike the alert, every field is a var, so it can be reassigned after creation.
     */
    data class BottomSheet(
        override var onDismissRequest: () -> Unit,
        var containerColor: Color,
        var content: @Composable () -> Unit,
    ) : DialogModal()
}
