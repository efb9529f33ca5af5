/*
 * Shows the points amount text only when the model's point layout flag is true; otherwise renders
 * nothing.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.jaldebex.ui.PointAmountText

@Composable
internal fun TotalAmount(model: TotalAmountJaldeBexModel, modifier: Modifier = Modifier) {
    if (!model.isPointLayoutVisible) return
    PointAmountText(model.pointAmount, modifier)
}
