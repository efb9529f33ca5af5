/*
 * Shows a modal bottom sheet whose only content is an add-to-wallet button. The button is a
 * localized text label laid over a language-specific background image. A tap on the button calls
 * `onSaveGoogleWalletClick`. Dismissing the sheet calls `onDismiss`. The caller can pass its own
 * `sheetState` to drive showing and hiding. Otherwise a remembered default is used.
 */
package app.boardingpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.renbefen.pegasus.R

import app.localization.LocalizationHelper

import app.theme.Dimens
import animation.formatWithPreviewFallback

/**
 * Because the function carries the experimental marker itself, every caller must also opt in to
 * `ExperimentalMaterial3Api`.
 */
@ExperimentalMaterial3Api
@Composable
fun WalletBottomSheet(
    onSaveGoogleWalletClick: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
) {
    // `onDismissRequest` fires when the user dismisses the sheet, for example by swiping it down
    // or tapping outside it. Removing the sheet from composition is up to the caller's
    // `onDismiss`.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        // The outer box spans the sheet width and centres the button. The 54-unit bottom padding
        // leaves space below the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.space54),
            contentAlignment = Alignment.Center,
        ) {
            // The button's art lies under its word.
            Box(
                modifier = Modifier
                    .padding(Dimens.space16)
                    // clickable without a ripple indication
                    .composed {
                        // Only this inner box, meaning the image plus the label, takes the tap.
                        // The empty space around it in the outer box does not.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onSaveGoogleWalletClick() }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // `matchParentSize` does not affect the box's size, so the Text alone sets the
                // button's bounds. `FillBounds` then stretches the art to those bounds, even if
                // that distorts its aspect ratio.
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(
                        getAddGooglePayButtonLogoResId()
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                )
                // The 16-unit padding around the label sets how far the background image extends
                // past the text on each side.
                Text(
                    modifier = Modifier.padding(Dimens.space16),
                    text = formatWithPreviewFallback(R.string.checkin_zenvaLor_addToGoogleWallet_button),
                )
            }
        }
    }
}

/**
 * Only an exact tag of "tr" selects the Turkish art. Any other value, including a regional tag
 * such as "tr-TR", falls back to the English drawable.
 */
private fun getAddGooglePayButtonLogoResId() =
    if (LocalizationHelper.currentLanguageTag == "tr") {
        R.drawable.add_to_google_wallet_wallet_button_tr
    } else {
        R.drawable.add_to_google_wallet_wallet_button_en
    }
