/*
 * Supplies a composable lambda that stacks three display helpers in a column with space4 outer
 * padding and a space8 gap between children, each filling the width with its own padding.
 */
package app.payment3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

object SummaryRowPreviews {

    val summaryRowLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(Dimens.space4),
            verticalArrangement = Arrangement.spacedBy(Dimens.space8),
        ) {
            displayWeightedShapes(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space8, vertical = Dimens.space16),
            )
            displayContentColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space16, vertical = Dimens.space12),
            )
            // The second padding call adds bottom-only spacing after the horizontal padding, so
            // this child gets no top padding.
            displayShapedColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space16)
                    .padding(bottom = Dimens.space16),
            )
        }
    }
}
