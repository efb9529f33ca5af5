/*
 * Renders a centred column for a meal segment of type MealSegment.UnavailableMealSegment: an alert
 * icon, a fixed title and that segment's unavailable reason. Only the reason comes from the model;
 * the icon and title are the same for every segment. The caller's modifier goes on the column, so
 * the column's size and placement are set outside this function.
 */
package app.meal.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import animation.formatWithPreviewFallback
import animation.resolveErrorOrEmpty
import app.flight.MealSegment
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

object MealComponentUnavailableComposables {
    @Composable
    public fun showMealComponentUnavailable(
        model: MealSegment.UnavailableMealSegment,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Dimens.space8),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so accessibility services skip the icon and the title
            // that follows carries the message.
            Image(
                painter = painterResource(R.drawable.ic_detailed_x_large_alert),
                contentDescription = null,
                modifier = Modifier.size(Dimens.space56),
            )
            // The title sets no textAlign, so if it wraps, its lines are start-aligned, while the
            // column still centres the text block as a whole.
            Text(
                text = formatWithPreviewFallback(R.string.ssr_otherSsr_meal_mealComponent_segmentAccordion_unavailable_title),
                style = AppTypography.titleStyle(),
            )
            // Only the reason is centred; a missing reason shows an empty text.
            Text(
                text = resolveErrorOrEmpty(model.unavailableReason).orEmpty(),
                textAlign = TextAlign.Center,
                style = AppTypography.descriptionStyle(),
            )
        }
    }
}
