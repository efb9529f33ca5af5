/*
 * Renders a contact card with the name as a title, then optional phone and email rows, each a
 * small icon followed by text. ContactDetails picks the rows from whether each field is empty, and
 * IconTextRow only lays them out.
 */
package app.contact.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.contact.model.ContactInfo
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard
import com.renbefen.pegasus.R

/**
 * Icon and text are centred vertically in one row, with a 4dp gap after the 16dp icon.
 */
@Composable
private fun IconTextRow(modifier: Modifier = Modifier, @DrawableRes icon: Int, text: String) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        PgsIcon(
            iconId = icon,
            modifier = Modifier.size(Dimens.space16),
        )

        Text(
            modifier = Modifier.padding(start = Dimens.space4),
            text = text,
            style = AppTypography.rowText,
        )
    }
}

@Composable
fun ContactDetails(model: ContactInfo, modifier: Modifier = Modifier) {
    PgsCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space12),
        ) {
            Text(text = model.name, style = AppTypography.titleText)

            // Skipped when phone is empty. The extra 4dp top padding adds to the column's 12dp
            // spacing, giving 16dp under the name. A plus sign is prepended, so "123" shows as
            // "+123".
            if (model.phone.isNotEmpty()) {
                IconTextRow(
                    modifier = Modifier.padding(top = Dimens.space4),
                    icon = R.drawable.ic_small_filled_phone,
                    text = "+${model.phone}",
                )
            }

            // Shown only when non-empty; with both fields empty the card holds just the name.
            if (model.email.isNotEmpty()) {
                IconTextRow(icon = R.drawable.ic_small_filled_mail, text = model.email)
            }
        }
    }
}
