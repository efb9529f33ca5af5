package app.passenger.separation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTypography
import app.theme.Dimens
import checkbox.PgsCheckbox

/**
 * The checkbox rows of the PNR separation list. Each row names its passenger, and the infant
 * travelling with them, and reports a tick with the main passenger's id. Rows after the first
 * (index above 0) are set off from the row before by a divider.
 */
@Composable
internal fun PassengerInfoList(
    index: Int,
    passengerInfoList: List<PassengerInfoModel>,
    onCheckedChange: (isSelected: Boolean, key: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        modifier = modifier.fillMaxWidth(),
    ) {
        if (index > 0) {
            HorizontalDivider()
        }
        passengerInfoList.forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.space12),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                PgsCheckbox(
                    checked = row.isChecked,
                    onCheckedChange = { checked ->
                        onCheckedChange(checked, row.mainPassenger.passengerId)
                    },
                )
                Column {
                    Text(text = row.mainPassenger.fullName, style = AppTypography.bodyStyle())
                    row.infantPassenger?.let {
                        Text(text = it.fullName, style = AppTypography.bodyStyle())
                    }
                }
            }
        }
    }
}
