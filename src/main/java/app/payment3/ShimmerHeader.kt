package app.payment3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.Dimens
import app.ui.boxes.drawElevatedBox

/** The summary's title placeholder: one line across the card. */
@Composable
fun ShimmerHeader() {
    drawElevatedBox(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.space28)
            .clip(cardShape)
    )
}
