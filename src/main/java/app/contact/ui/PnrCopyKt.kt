package app.contact.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString

import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonIconsOptions
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import kotlinx.coroutines.delay
import valbedex.AnimatedCopyContent

@Composable
fun CopyConfirmation() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = formatWithPreviewFallback(R.string.general_copyAction_label),
            modifier = Modifier.padding(Dimens.space8),
            style = AppTypography.label,
        )
        Image(
            painter = painterResource(R.drawable.ic_check_green),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = Dimens.space8),
            colorFilter = null,
        )
    }
}

@Composable
fun PnrCopySection(pnrNo: String, copied: Boolean, onCopyClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        // The confirmation and the chip sit under different branches, so switching copied swaps
        // one subtree for the other.
        if (copied) {
            CopyConfirmation()
        } else {
            CopyChip(pnrNo, onCopyClick)
        }
    }
}

@Composable
fun CopyChip(text: String, onClick: () -> Unit) {
    AppButtons.TextButton(
        model = PgsButtonModel.Text(
            leadingIconResId = R.drawable.v2_ic_line_tiny_copy,
            buttonSize = ButtonSize.SMALL,
            iconOptions = PgsButtonIconsOptions(
                trailingIconOptions = PgsIconOptions(
                    drawableTint = ColorPalette.navy
                )
            )
        ),
        onClick = onClick,
    ) {
        Text(text = text, style = AppTypography.body)
    }
}

@Composable
fun PnrNumberCopy(pnrNo: String) {
    val clipboardManager = LocalClipboardManager.current
    // The copied flag is created once, with false, and kept across recompositions.
    val copied = remember { mutableStateOf(false) }
    // The effect is keyed on the copied value, so it starts afresh each time that value changes.
    LaunchedEffect(isCopied(copied)) {
        if (isCopiedState(copied)) {
            // The confirmation stays visible for 1000 ms. The block checks the live state rather
            // than the key, so a run started for false returns at once.
            delay(1000L)
            setCopiedState(copied, false)
        }
    }
    // AnimatedCopyContent receives the live value and passes its own copiedFlag into the content,
    // so each animated branch renders with the flag it was given.
    AnimatedCopyContent(isCopied(copied), Modifier.fillMaxWidth()) { copiedFlag ->
        copyRowEntry(pnrNo, copiedFlag) {
            clipboardManager.setText(AnnotatedString(pnrNo))
            // The flag is set after pnrNo is handed to the clipboard. This flips the effect key and
            // starts the 1000 ms reset.
            setCopiedState(copied, true)
        }
    }
}

fun isCopied(copied: MutableState<Boolean>): Boolean {
    return copied.value
}

fun setCopied(copied: MutableState<Boolean>, value: Boolean) {
    copied.value = value
}

@Composable
fun PnrNumberSection(pnrNo: String, modifier: Modifier = Modifier) {
    // The white background is applied to the caller's modifier before the Dimens.space16
    // paddings, so the padded area is white as well.
    Row(
        modifier = modifier
            .background(ColorPalette.white)
            .padding(vertical = Dimens.space16)
            .padding(start = Dimens.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = formatWithPreviewFallback(R.string.general_pnrNo_label), style = AppTypography.body)
        PnrNumberCopy(pnrNo)
    }
}

@Composable
fun copyRowEntry(pnrNo: String, copied: Boolean, onCopyClick: () -> Unit) {
    PnrCopySection(pnrNo, copied, onCopyClick)
}

fun isCopiedState(copied: MutableState<Boolean>): Boolean {
    return isCopied(copied)
}

fun setCopiedState(copied: MutableState<Boolean>, value: Boolean) {
    setCopied(copied, value)
}
