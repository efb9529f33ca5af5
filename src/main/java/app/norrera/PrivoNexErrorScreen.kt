/*
 * Shows a stateless error panel: a centered icon, a title and an explanatory text stacked above a
 * back button. Every text comes from string resources, so besides the modifier the only input is
 * onClickBack. The button passes that callback straight through. Nothing here retries or remembers
 * anything.
 */
package app.norrera

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.theme.AppTypography
import app.theme.Dimens

@Composable
internal fun ErrorContent(
    modifier: Modifier = Modifier,
    onClickBack: () -> Unit,
) {
    // spacedBy places Dimens.space8 between each pair of children. CenterHorizontally centers the
    // icon, the texts and the button within the full width.
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 80.dp size keeps the icon at one size whatever the drawable's intrinsic
        // dimensions are.
        Image(
            modifier = Modifier.size(80.dp),
            painter = painterResource(R.drawable.v2_ic_detailed_x_large_tower),
            contentDescription = "",
        )
        // TextAlign.Center is needed for wrapped lines, because the column's alignment centers
        // only each text's box and not the lines inside it.
        Text(
            text = formatWithPreviewFallback(
                key = R.string.privoNexList_errorScreen_errorInformation_title,
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.titleStyle,
        )
        Text(
            text = formatWithPreviewFallback(
                key = R.string.privoNexList_errorScreen_errorInformation_text,
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyStyle,
        )

        // This top padding adds to the column's spacedBy gap, so the button sits twice
        // Dimens.space8 below the body text. Padding comes before fillMaxWidth, so the button
        // still spans the full width.
        AppButtons.FilledButtonWithTextRes(
            modifier = Modifier
                .padding(top = Dimens.space8)
                .fillMaxWidth(),
            onClick = onClickBack,
            textRes = R.string.privoNexList_errorScreen_back_button,
        )
    }
}
