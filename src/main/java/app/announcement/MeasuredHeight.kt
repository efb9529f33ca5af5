/*
 * Shows an optional PNR area and an optional status info side by side in a full-width row with
 * bottom padding, and reports the row's laid-out height to a callback. After each layout the row's
 * size is compared with a remembered previous height, so the callback runs only when the height
 * changes. Because that remembered value starts at 0, a first measurement of 0 is never reported.
 */
package app.announcement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.pnr.ui.PnrAreaOptions
import app.pnr.ui.PnrArea
import app.theme.Dimens
import flightdetails.ui.FlightDetailsCardStatusInfoOptions
import flightdetails.ui.StatusInfo

/**
 * Helper composable to propagate height measurement after layout.
 */
@Composable
fun HeightAwareBox(
    modifier: Modifier = Modifier,
    pnrOptions: PnrAreaOptions?,
    statusOptions: FlightDetailsCardStatusInfoOptions? = null,
    onHeightChanged: (Int) -> Unit = {}
) {
    // Kept across recompositions so that repeated layout passes at the same height do not call
    // onHeightChanged again.
    var previousHeight by remember { mutableIntStateOf(0) }
    // The bottom padding comes before onGloballyPositioned in the chain, so the reported height
    // covers the row content only and leaves out the space6 padding.
    val heightModifier = modifier
        .fillMaxWidth()
        .padding(bottom = Dimens.space6)
        .onGloballyPositioned { coordinates ->
            val newHeight = coordinates.size.height
            // Only report when the measured height actually changes
            if (newHeight != previousHeight) {
                // Stored before the callback runs, so a layout pass that the callback sets off at
                // the same height is not reported a second time.
                previousHeight = newHeight
                onHeightChanged(newHeight)
            }
        }
    // Any modifiers the caller passes are applied first, ahead of the width, padding and
    // measurement steps.
    Row(
        modifier = heightModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Either slot may be null; with both null the row is empty, measures 0 and so reports
        // nothing while the stored height is still 0.
        pnrOptions?.let { PnrArea(options = it) }
        statusOptions?.let { StatusInfo(options = it) }
    }
}
