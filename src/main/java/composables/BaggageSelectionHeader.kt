package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.baggage.ui.PassengerBaggageSelection
import app.localization.LocalizedStrings
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard
import com.renbefen.pegasus.R

/**
 * The passenger's name over the summary of the baggage chosen for them.
 */
@Composable
fun UserInfoHeader(modifier: Modifier = Modifier, passengerName: String, information: AnnotatedString) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.space4)) {
        Text(text = passengerName, style = AppTypography.titleText)
        Text(text = information, style = AppTypography.bodyText)
    }
}

/**
 * The under-seat bag allowance of the passenger's leg. Its first draw is reported through onDrawn;
 * a tap calls onPressed.
 */
@Composable
fun UnderSeatBagInformation(
    model: PassengerBaggageSelection,
    modifier: Modifier = Modifier,
    onDrawn: () -> Unit,
    onPressed: () -> Unit
) {
    LaunchedEffect(Unit) { onDrawn() }
    PgsCard(modifier = modifier, onClick = onPressed) {
        Column(modifier = Modifier.padding(Dimens.space16), verticalArrangement = Arrangement.spacedBy(Dimens.space4)) {
            Text(
                text = LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_label),
                style = AppTypography.titleText
            )
            Text(
                text = LocalizedStrings.getString(
                    R.string.ssr_baggage_cabinBaggage_underSeatBag_detail_dimension_label,
                    model.underSeatBagDimension,
                    model.underSeatBagWeight
                ),
                style = AppTypography.bodyText
            )
        }
    }
}
