/*
 * Draws a policy number row: a label beside a copy area that puts the number on the clipboard when
 * tapped. One remembered boolean state links the click action, the reset effect and the layout. A
 * tap sets it true, which removes the click handler and passes the flag to the layout along with
 * the copied message. A launched effect then sets it back to false one second later.
 */
package app.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalClipboardManager

import app.localization.localizedString
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import valbedex.ValbeDexLayout
import valbedex.ValbeDexParams

import kotlinx.coroutines.delay

import com.renbefen.pegasus.R

@Composable
private fun InsuranceNumberCopyRow(
    insuranceNumber: String,
    modifier: Modifier = Modifier
) {
    val clipboard = LocalClipboardManager.current
    // Remembered so the flag survives recomposition, and starts false so the row can be tapped at
    // first.
    val copied = remember { mutableStateOf(false) }

    // Resets the copied state one second after the number was copied.
    LaunchedEffect(isCopied(copied)) {
        // The effect restarts each time the flag changes, and this check skips the run for false;
        // if the row leaves composition during the delay, the coroutine is cancelled and no reset
        // runs.
        if (isCopied(copied)) {
            delay(1000L)
            setCopied(copied, false)
        }
    }

    val isCopied = isCopied(copied)

    // While copied, no click handler is attached, so taps during the one-second window do nothing.
    val actionModifier = if (!isCopied) {
        modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = CopyInsuranceNumberAction(clipboard, insuranceNumber, copied)
            )
        }
    } else {
        modifier
    }

    Row(modifier = actionModifier) {
        ValbeDexLayout(
            params = ValbeDexParams(
                isCopied = isCopied,
                copiedMessage = localizedString(R.string.torreNor_timelineView_inFlightModule_ifeCopied_text),
                copyText = insuranceNumber,
                title = "",
                copyTextStyle = AppTypography.copyTextStyle(),
                successIcon = R.drawable.ic_base_thick
            )
        )
    }
}

@Composable
fun PolicyNumberSection(
    insuranceNumber: String,
    modifier: Modifier = Modifier
) {
    val rowModifier = modifier
        .background(ColorPalette.sectionBackground())
        .padding(
            vertical = Dimens.verticalPadding,
            horizontal = Dimens.horizontalPadding
        )

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = localizedString(R.string.torreNor_torreNor_policyNumber_label),
            modifier = Modifier.weight(0.5f),
            style = AppTypography.labelTextStyle()
        )

        // The caller's modifier is not passed here, so background and padding stay on the outer
        // row only.
        InsuranceNumberCopyRow(insuranceNumber)
    }
}

/**
 * Reading the value during composition makes the caller recompose when the flag changes.
 */
fun isCopied(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun setCopied(
    state: MutableState<Boolean>,
    copied: Boolean
) {
    state.value = copied
}
