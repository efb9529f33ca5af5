/*
 * Renders a contact person card in Compose: a white rounded column holding the name, a phone row,
 * an email row and a small edit text button. All text, icons and the click handler come from one
 * FlightDetailsContactPersonOptions value, and contactInfoRow draws each icon-and-text line.
 */
package contactperson

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

@Composable
fun ContactPersonSection(
    options: FlightDetailsContactPersonOptions,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its size or padding act outside the white
    // background and the inner 16 padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ColorPalette.white, shape = RoundedCornerShape(Dimens.space4))
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = options.fullName,
            style = AppTypography.titleStyle,
        )
        contactInfoRow(
            iconRes = R.drawable.ic_small_filled_phone,
            text = "+${options.phoneNumber}",
        )
        contactInfoRow(
            iconRes = R.drawable.ic_small_filled_mail,
            text = options.email,
        )
        // Icon, label and click handler all come from options; with the defaults the button shows
        // an edit icon and label and does nothing on click.
        AppButtons.TextButtonWithTextRes(
            model = PgsButtonModel.Text(
                leadingIconResId = options.editButtonIconResId,
                buttonSize = ButtonSize.SMALL,
            ),
            onClick = options.onEditButtonClick,
            textRes = options.editButtonTextResId,
        )
    }
}

/**
 * Draws a 16-size icon followed by text inset 4 from it, both centred vertically; the modifier
 * applies only to the row, not to the icon or the text.
 */
@Composable
fun contactInfoRow(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        PgsIcon(
            iconId = iconRes,
            modifier = Modifier
                .size(Dimens.space16),
        )
        Text(
            text = text,
            style = AppTypography.bodyStyle,
            modifier = Modifier.padding(start = Dimens.space4),
        )
    }
}
