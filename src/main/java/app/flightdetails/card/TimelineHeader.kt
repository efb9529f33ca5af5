package app.flightdetails.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import app.theme.Dimens
import app.ui.containers.drawShadowBox

/**
 * The card's upper section as placeholders, while nothing of the flight is known: a line for the
 * PNR area, one for the date and flight number and one for the route. Each reports its height,
 * as the real rows do, so the card's cut-out sits at the same place.
 */
@Composable
fun TimelineHeader(
    modifier: Modifier = Modifier,
    pnrAreaHeight: (Int) -> Unit,
    dateRowHeight: (Int) -> Unit,
    portCodeHeight: (Int) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        drawShadowBox(
            Modifier
                .onSizeChanged { pnrAreaHeight(it.height) }
                .width(Dimens.space140)
                .height(Dimens.space20)
        )
        drawShadowBox(
            Modifier
                .onSizeChanged { dateRowHeight(it.height) }
                .padding(top = Dimens.space16)
                .fillMaxWidth()
                .height(Dimens.space12)
        )
        drawShadowBox(
            Modifier
                .onSizeChanged { portCodeHeight(it.height) }
                .padding(top = Dimens.space16)
                .fillMaxWidth()
                .height(Dimens.space20)
        )
    }
}
