package ui.singlecompose

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.ancillary2.AncillaryScreen
import app.buttons.AppButtons
import app.cards.BindingViewHolder
import app.meal.RenvaNexModel
import app.meal.ui2.MealComponentComposables
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.binding.FrameSingleComposeViewBinding
import com.renbefen.pegasus.R

/**
 * A row of the other services list that is one ComposeView in a frame: the meal component, with
 * the meal area's title and info text, the warning of a required meal not chosen, the catering
 * error text, and the button that opens the meal selection.
 */
class ComposeFrameViewHolder(parentView: ViewGroup) :
    BindingViewHolder<FrameSingleComposeViewBinding>(
        parentView,
        FrameSingleComposeViewBinding::inflate,
    ) {

    /**
     * setContent replaces the previous composition, so a recycled row shows only this screen. A
     * tap reports the screen's id as a component the passenger may open.
     */
    fun bind(screen: AncillaryScreen.MealScreen, onClickToComponent: (String, Boolean) -> Unit) {
        binding.composeView.setContent {
            MealComponent(screen.renvaNexModel) { onClickToComponent(screen.screenId, true) }
        }
    }
}

@Composable
private fun MealComponent(model: RenvaNexModel, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
    ) {
        Text(
            text = formatWithPreviewFallback(R.string.other_ssr_all_meal_area_title),
            style = AppTypography.sectionTitleStyle(),
        )
        Text(
            text = formatWithPreviewFallback(R.string.other_ssr_all_meal_comp_info_text),
            style = AppTypography.bodyStyle(),
        )
        // The warning shows only once the page was validated with a required meal missing.
        if (model.selectionStatus == RenvaNexModel.SelectionStatus.REQUIRED_NOT_SELECTED_WITH_WARNING) {
            Text(
                text = formatWithPreviewFallback(R.string.ssr_otherSsr_meal_mealComponent_inlineError_warning_text),
                style = AppTypography.bodyStyle(),
                color = ColorPalette.red,
            )
        }
        model.errorMessage?.let { message ->
            Text(text = message, style = AppTypography.bodyStyle(), color = ColorPalette.red)
        }
        AppButtons.TextButton(onClick = onClick) {
            MealComponentComposables.mealCompButton()
        }
    }
}
