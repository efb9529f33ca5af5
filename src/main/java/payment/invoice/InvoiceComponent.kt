package invoice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import invoicemodel.InvoiceUiModel

/**
 * The payment screen's invoice area: its title, then the invoice entered so far (company or
 * national id, and address) or the button that opens the invoice form. A tap opens the form.
 */
@Composable
fun InvoiceComponent(modifier: Modifier = Modifier, state: InvoiceUiModel, onClick: () -> Unit) {
    Column(modifier = modifier.clickable { onClick() }) {
        Text(text = formatWithPreviewFallback(R.string.payment_invoice_title), style = AppTypography.titleStyle())
        val info = state.invoiceInfo
        val lines = listOfNotNull(info?.company ?: info?.nationalId, info?.taxOffice, info?.taxNumber, info?.address)
            .filter { it.isNotBlank() }
        Text(
            text = if (lines.isEmpty()) formatWithPreviewFallback(R.string.payment_invoice_addInvoice_button) else lines.joinToString("\n"),
            style = AppTypography.body(),
            modifier = Modifier.padding(top = Dimens.space8)
        )
    }
}
