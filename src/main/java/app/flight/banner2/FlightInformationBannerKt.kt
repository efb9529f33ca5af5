/*
 * Renders a full-width flight banner from a FlightInformationBannerOptions value: an optional
 * departure date line, then a row holding either the upcoming-flight text, the date, or an empty
 * spacer, followed by the travel guide button when enabled. All content and the click callback
 * come from the options, and the banner keeps no state of its own. DepartureDateText and
 * TravelGuideButton are the styled pieces it places.
 */
package app.flight.banner2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.renbefen.pegasus.R

import animation.formatWithPreviewFallback
import animation.semanticTag
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens
import app.util4.isNotNullOrEmpty

@Composable
fun FlightInformationBanner(
    modifier: Modifier = Modifier,
    options: FlightInformationBannerOptions
) {
    // This one flag decides both whether the date goes above the row and which branch fills the
    // row's start.
    val hasUpcomingFlightInformation = options.upcomingFlightInformationText.isNotNullOrEmpty()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.space16,
                vertical = Dimens.space24
            ),
        verticalArrangement = Arrangement.Center
    ) {
        // With flight information text the date sits above the row; otherwise it takes the text's place in the row.
        val departureDate = if (hasUpcomingFlightInformation) options.departureDate else null
        departureDate?.let { date ->
            DepartureDateText(
                date = date,
                modifier = Modifier.padding(bottom = Dimens.space8)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With text and a date, the date sits above and the text fills the row; with only a
            // date, the date fills it; with neither, a spacer does.
            if (hasUpcomingFlightInformation) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Dimens.space16)
                        .semanticTag("upcomingFlightInformationText"),
                    text = options.upcomingFlightInformationText.orEmpty(),
                    style = AppTypography.flightInformationStyle()
                )
            } else if (options.departureDate != null) {
                DepartureDateText(options.departureDate)
            } else {
                // The weighted spacer takes the free width so the travel guide button stays at the
                // row's end, as the text's weight does in the first branch.
                Spacer(modifier = Modifier.weight(1f))
            }

            if (options.isTravelGuideVisible) {
                TravelGuideButton(
                    modifier = Modifier
                        .padding(vertical = Dimens.space8)
                        .composed { clickable { options.travelGuideButtonClicked() } }
                )
            }
        }
    }
}

@Composable
fun DepartureDateText(
    date: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = date,
        modifier = modifier,
        style = AppTypography.departureDateStyle()
    )
}

@Composable
fun TravelGuideButton(
    modifier: Modifier = Modifier
) {
    // Places the discover label and the chevron icon side by side, centred vertically; clicks come
    // from the modifier the caller passes in.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = formatWithPreviewFallback(
                key = R.string.torreNor_torreNor_discover_button
            ),
            style = AppTypography.discoverButtonStyle(),
            modifier = Modifier.semanticTag("torreNorDiscoverButton")
        )
        PgsIcon(iconId = R.drawable.filled_tiny_chevron_right)
    }
}
