package app.booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon
import app.localization.localizedString
import app.ssr.fare.FlightSurchargesUIModel
import app.ssr.fare.SummaryMarker
import app.ssr.fare.TotalAmountFlightFareUIModel
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The expanded total: the selected currency, then (once the SSR flow has left its default state)
 * a row for each flight fare and surcharge. A tapped row opens or closes its details.
 */
@Composable
internal fun TotalAmountContent(
    modifier: Modifier = Modifier,
    state: CurrencyState,
    onClickItem: (SummaryMarker) -> Unit,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(Dimens.space16),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = localizedString(R.string.flightDetails_currency_label), style = AppTypography.body)
                Text(text = state.currency, style = AppTypography.Title)
            }
        }
        if (state is CurrencyState.Success) {
            items(state.items) { item ->
                when (item) {
                    is TotalAmountFlightFareUIModel -> FlightFareRow(item) { onClickItem(item) }
                    is FlightSurchargesUIModel -> SurchargeRow(item) { onClickItem(item) }
                }
            }
        }
    }
}

@Composable
private fun FlightFareRow(model: TotalAmountFlightFareUIModel, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.space16)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PgsIcon(iconId = model.iconRes)
            Text(
                modifier = Modifier.weight(1f).padding(start = Dimens.space8),
                text = model.flightLabel.orEmpty(),
                style = AppTypography.Title,
            )
            Text(text = model.price?.formatAmount().orEmpty(), style = AppTypography.amountStyle())
        }
        Text(
            text = listOfNotNull(model.originCode, model.originFormatted).joinToString(" ") + " - " +
                listOfNotNull(model.arrivalLabel, model.arrivalFormatted).joinToString(" "),
            style = AppTypography.body,
        )
        // The passengers the fare covers show only while the row is open.
        if (model.expanded) {
            Text(text = model.passengerInfo, style = AppTypography.Caption)
        }
    }
}

@Composable
private fun SurchargeRow(model: FlightSurchargesUIModel, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = model.hasSubFares, onClick = onClick)
            .padding(horizontal = Dimens.space16, vertical = Dimens.space8)
    ) {
        Row {
            Text(modifier = Modifier.weight(1f), text = model.label.orEmpty(), style = AppTypography.body)
            Text(text = model.fareAmountText, style = AppTypography.body)
        }
        model.notIncludedToTotalAmountText?.let { Text(text = it, style = AppTypography.Caption) }
        // An open surcharge lists its sub-fares, highest first.
        if (model.expanded) {
            model.surcharges.forEach { sub ->
                Row(modifier = Modifier.padding(start = Dimens.space16, top = Dimens.space4)) {
                    Text(modifier = Modifier.weight(1f), text = sub.label.orEmpty(), style = AppTypography.Caption)
                    Text(text = sub.fareAmountText, style = AppTypography.Caption)
                }
            }
        }
    }
}
