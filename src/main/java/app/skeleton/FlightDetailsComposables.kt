/*
 * Holds two composable lambdas, stored as values rather than functions, for the flight details
 * loading and error states. Each builds a padded Column of placeholder shapes sized from Dimens.
 * The loading one stacks SkeletonContent rows, and the error one draws two shapes through
 * drawShadowBox. Neither takes any parameters or state, so each renders the same every time.
 */
package app.skeleton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.containers.drawShadowBox
import app.theme.Dimens

object FlightDetailsComposables {

    // Repeated placeholder rows shown while the content loads
    val loadingLayoutComposable: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(top = Dimens.contentPadding)
                .padding(horizontal = Dimens.contentPadding)
        ) {
            // The count fixes how many skeleton rows fill the loading area, so raising it
            // lengthens the placeholder.
            repeat(5) {
                SkeletonContent()
            }
        }
    }

    // Centered circle with a line below it
    val errorLayoutComposable: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(Dimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            drawShadowBox(
                modifier = Modifier.size(Dimens.circleSize),
                shape = CircleShape
            )
            // This box sets only top padding and height, so Dimens.topSpacing is the gap below the
            // circle.
            drawShadowBox(
                modifier = Modifier
                    .padding(top = Dimens.topSpacing)
                    .height(Dimens.lineHeight)
            )
        }
    }
}
