/*
 * Wraps a FrameLayout holding one Compose view and draws the selected flight card in it, mapping
 * the model through toFlightUiModel and dimming the card to half alpha when it is not clickable.
 */
package availability3

import android.widget.FrameLayout
import app.flight.ui.FlightDetailsContent
import app.flight.ui.SelectedFlightCard
import app.ui.binding.LayoutSingleComposeBinding

class SelectedFlightCardHolder(
    view: FrameLayout,
    private val onClick: ((SelectedFlightUiModel) -> Unit)? = null
) {
    private lateinit var model: SelectedFlightUiModel
    private val binding = LayoutSingleComposeBinding.bind(view)
    fun bind(uiModel: SelectedFlightUiModel) {
        model = uiModel
        binding.root.alpha = if (uiModel.clickable) 1.0f else 0.5f
        binding.layoutSingleComposeView.setContent {
            val data = uiModel.toFlightUiModel()
            SelectedFlightCard(
                color = data.packageColor,
                onClick = if (onClick != null) {
                    { onClick.invoke(model) }
                } else {
                    null
                }
            ) {
                FlightDetailsContent(uiModel = data)
            }
        }
    }
}
