/*
 * Lays out the alert body from a PopUpModel: a Box places an optional close icon in the top-end
 * corner beside a centered Column of header icon, title, message, two action buttons and a footer.
 * Sizes and text styles come from params.options, while content and callbacks come from the model
 * itself.
 */
package app.alertdialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import animation.debounceClickable
import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.theme.Dimens

@Composable
internal fun AlertDialogContent(
    params: PopUpModel
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        if (params.showCloseIcon) {
            // The icon calls onCloseClick, the same callback AlertDialog passes as
            // onDismissRequest, so tapping it and a dialog dismiss request run the same code; taps
            // go through debounceClickable.
            PgsIcon(
                iconId = R.drawable.v2_ic_line_x_small_cross,
                modifier = Modifier
                    .padding(top = Dimens.space8, end = Dimens.space8)
                    .size(Dimens.space24)
                    .align(alignment = Alignment.TopEnd)
                    .debounceClickable(params.onCloseClick),
                options = params.options.closeIconOptions
            )
        }
        // The Column pads 24 on every side and each child adds its own top padding, so the gap
        // above an item is set by that item.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space24),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Header icon, message, both action buttons and the footer are each skipped when their
            // resource is null, while the title always renders.
            params.headerIconRes?.let {
                // Sized by options.headerIconSize, which defaults to Dimens.space54.
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = Dimens.space16)
                        .size(params.options.headerIconSize)
                        .align(Alignment.CenterHorizontally)
                )
            }
            // titleRes is read without a null check, and like every text here it passes through
            // formatWithPreviewFallback before display.
            Text(
                text = formatWithPreviewFallback(params.titleRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.space16),
                style = params.options.titleStyle,
                textAlign = TextAlign.Center
            )
            params.messageRes?.let {
                Text(
                    text = formatWithPreviewFallback(it),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space16),
                    style = params.options.messageStyle,
                    textAlign = TextAlign.Center
                )
            }
            params.primaryActionRes?.let {
                // Whether the button shows depends on primaryActionRes, but the click calls
                // primaryAction only when it is non-null, so a label without an action gives a
                // button that does nothing when tapped.
                AppButtons.FilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space24),
                    onClick = { params.primaryAction?.invoke() }
                ) {
                    Text(
                        text = formatWithPreviewFallback(it),
                        style = params.options.tertiaryActionButtonTextStyle,
                    )
                }
            }
            params.secondaryActionRes?.let {
                // Same rule as the primary button, using secondaryActionRes and secondaryAction,
                // drawn as a TextButton.
                AppButtons.TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space24),
                    onClick = { params.secondaryAction?.invoke() }
                ) {
                    Text(
                        text = formatWithPreviewFallback(it),
                        style = params.options.secondaryActionButtonTextStyle,
                    )
                }
            }
            params.footerRes?.let {
                // The footer sits 16 below a secondary button and 24 otherwise, for example
                // directly under the primary button when secondaryActionRes is null; footerClick
                // is passed straight through.
                AppButtons.TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (params.secondaryActionRes != null) Dimens.space16 else Dimens.space24),
                    onClick = params.footerClick
                ) {
                    Text(
                        text = formatWithPreviewFallback(it),
                        style = params.options.primaryActionButtonTextStyle,
                    )
                }
            }
        }
    }
}
