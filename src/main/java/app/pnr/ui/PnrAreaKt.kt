/*
 * Shows a tappable PNR row and either copies the PNR or opens a bottom sheet when it is tapped.
 * Two remembered booleans drive it: isCopied is set by a copy tap and cleared by a LaunchedEffect
 * after 1000 ms, and isSheetVisible is set for linked PNRs and cleared when the sheet is
 * dismissed. The copied flag, the message and the copy text go into ValbeDexLayout. The private
 * helpers only get or set the state's value.
 */
package app.pnr.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import animation.formatWithPreviewFallback
import animation.semanticTag
import com.renbefen.pegasus.R
import valbedex.ValbeDexLayout
import valbedex.ValbeDexParams
import kotlinx.coroutines.delay

@Composable
fun PnrArea(modifier: Modifier = Modifier, options: PnrAreaOptions) {
    val clipboardManager = LocalClipboardManager.current
    // While true the layout shows the copied state, and further copy taps are ignored.
    val isCopied = remember { mutableStateOf(false) }
    val isSheetVisible = remember { mutableStateOf(false) }
    // Prefers currentPnrNo, then pnrNo; when both are null an empty string is copied.
    val copyText = options.currentPnrNo ?: options.pnrNo ?: ""

    // Reset the copied state one second after copying.
    LaunchedEffect(isCopied.readSheetShown()) {
        // The effect also runs again when the flag goes back to false, and this return makes that
        // run do nothing.
        if (!isCopied.readSheetShown()) return@LaunchedEffect
        delay(1000)
        isCopied.writeSheetShown(value = false)
    }

    val pnrModifier = modifier
        .wrapContentWidth()
        .composed {
            val interactionSource = remember { MutableInteractionSource() }

            // With indication set to null the tap shows no visual feedback.
            clickable(
                interactionSource = interactionSource,
                indication = null,
                role = null,
                onClick = {
                    when {
                        // Linked PNRs open the sheet instead, so nothing is copied for them.
                        options.isLinkedPnr -> {
                            isSheetVisible.writeSheetOpen(value = true)
                        }

                        // A second tap inside the one-second window neither copies again nor
                        // changes the flag.
                        !isCopied.readSheetShown() -> {
                            clipboardManager.setText(AnnotatedString(copyText))
                            isCopied.writeSheetShown(value = true)
                        }
                    }
                }
            )
        }
        .semanticTag(tag = "pnrArea")

    Row(modifier = pnrModifier) {
        val pnrItemText = formatWithPreviewFallback(R.string.torreNor_timelineView_pnrArea_pnrItem_text)
        val valbeDexParams = ValbeDexParams(
            isCopied = isCopied.readSheetShown(),
            copiedMessage = formatWithPreviewFallback(options.copiedMessageResId),
            copyText = copyText,

            title = if (options.showTitle) pnrItemText else null,
            successIcon = R.drawable.ic_base_thick,

            isDetailed = options.isLinkedPnr,
        )

        ValbeDexLayout(params = valbeDexParams)
    }

    // The sheet stays composed only while the flag is true.
    if (isSheetVisible.readSheetOpen()) {
        pnrAreaBottomSheet(
            options = options,
            onDismissRequest = { isSheetVisible.hideSheet() }
        )
    }
}

/**
 * The helpers differ only by name, and each one reads or writes the value of the state it is
 * called on.
 */
private fun MutableState<Boolean>.readSheetShown(): Boolean = this.value

private fun MutableState<Boolean>.hideSheet() = writeSheetOpen(value = false)

private fun MutableState<Boolean>.writeSheetShown(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.readSheetOpen(): Boolean = this.value

private fun MutableState<Boolean>.writeSheetOpen(value: Boolean) {
    this.value = value
}
