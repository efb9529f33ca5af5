/*
 * Renders a full-width clickable card whose content is the shared icon-and-label row from
 * AddButtonSingletons, calling onClick on a tap.
 */
package app.checkin.passenger

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.cards.PgsCard as AppCard
import app.ui.cards.PgsCardOptions as AppCardOptions
import app.theme.Dimens

@Composable
fun actionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, and fillMaxWidth is applied before clickable, so the tap
    // area covers the whole width.
    AppCard(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        options = AppCardOptions(
            contentPadding = Dimens.space4,
        ),
        content = AddButtonSingletons.addButtonLambda,
    )
}
