/*
 * Renders the campaign section for a payment summary model, passing both campaign callbacks
 * through unchanged.
 */
package app.campaign5

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.norvevio.PrivoNexPaymentSummaryModel

@Composable
fun CampaignCard(
    uiModel: PrivoNexPaymentSummaryModel,
    modifier: Modifier = Modifier,
    onClickUseCampaign: () -> Unit,
    onClickRemoveCampaign: () -> Unit
) {
    // fillMaxSize is appended after the caller's modifier chain, so it takes effect inside any
    // size or padding the caller already set.
    CampaignSection(
        modifier = modifier.fillMaxSize(),
        uiModel = uiModel,
        onClickUseCampaign = onClickUseCampaign,
        onClickRemoveCampaign = onClickRemoveCampaign
    )
}
