package app.share2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.AppButtons
import app.expandable.options.PgsIcon
import app.localization.localizedString
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * The common bottom sheet body: drag handle and close icon, an icon, a title and a description,
 * the caller's content, then the primary and secondary buttons. Each part shows only when its
 * params are given; a button's text is its plain String when set, else its string resource.
 */
@Composable
fun PgsGeneralComposeBottomSheetContent(
    params: GeneralComposeBottomSheetParams,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Column(modifier = modifier, horizontalAlignment = params.horizontalAlignment) {
        if (params.showDragHandle) {
            Box(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = Dimens.space8)
                    .size(width = 32.dp, height = 4.dp)
                    .background(ColorPalette.silver, RoundedCornerShape(2.dp))
            )
        }
        if (params.showCloseIcon) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                PgsIcon(
                    iconId = params.closeIcon,
                    modifier = Modifier
                        .padding(horizontal = Dimens.space16)
                        .clickable { params.onCloseIconClicked() },
                )
            }
        }
        params.iconResId?.let {
            PgsIcon(
                iconId = it,
                modifier = Modifier
                    .offset(y = params.iconTopOffset ?: 0.dp)
                    .size(params.iconSize),
                options = params.iconOptions,
            )
        }
        params.titleResId?.let {
            Text(
                text = localizedString(it),
                style = params.titleTextStyle,
                textAlign = params.titleAlignment,
                modifier = Modifier.fillMaxWidth().padding(params.titleTextPadding),
            )
        }
        params.descriptionResId?.let {
            Text(
                text = localizedString(it),
                style = params.descriptionTextStyle,
                textAlign = params.descriptionTextAlignment,
                modifier = Modifier.fillMaxWidth().padding(params.descriptionTextPadding),
            )
        }
        content()
        (params.primaryButtonText ?: params.primaryButtonTextResId?.let { localizedString(it) })?.let {
            AppButtons.FullWidthButtonWithText(
                modifier = Modifier.fillMaxWidth().padding(params.primaryButtonPadding),
                onClick = params.onPrimaryActionButtonClicked,
                text = it,
            )
        }
        (params.secondaryButtonText ?: params.secondaryButtonTextResId?.let { localizedString(it) })?.let {
            AppButtons.TextButton(
                modifier = Modifier.fillMaxWidth().padding(params.secondaryButtonPadding),
                onClick = params.onSecondaryActionButtonClicked,
            ) {
                Text(text = it)
            }
        }
    }
}
