/*
 * Renders the empty state shown when no port is available: a no-flight airplane icon above the
 * model's title and message, all centered in a column with horizontal padding and even vertical
 * gaps.
 */
package app.ports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.expandable.options.PgsIcon
import app.port.model.PortListNoAvailablePortUIModel
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The caller's modifier is extended, not replaced, so the padding set here adds to whatever the
 * caller passes; PortList passes full width plus extra top space.
 */
@Composable
fun NoFlightView(
    model: PortListNoAvailablePortUIModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = Dimens.space16),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.space8)
    ) {
        PgsIcon(R.drawable.airplane_no_flight)
        Text(
            text = model.title,
            style = AppTypography.emptyStateTitle,
            textAlign = TextAlign.Center
        )
        Text(
            text = model.message,
            style = AppTypography.emptyStateSubtitle,
            textAlign = TextAlign.Center
        )
    }
}
