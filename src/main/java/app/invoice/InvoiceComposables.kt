/*
 * Builds the save-button label as a composable lambda that formats the save-invoice string with no
 * arguments and applies the button text style.
 */
package app.invoice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

object InvoiceComposables {

    /**
     * Created once and returned by every call, so callers always receive the same lambda instance.
     */
    private val saveButtonLambda: @Composable () -> Unit = { SaveButtonContent() }

    fun getSaveButtonLambda(): @Composable () -> Unit = saveButtonLambda

    @Composable
    private fun SaveButtonContent() {
        Text(
            text = formatWithPreviewFallback(
                R.string.payment_invoiceArea_saveInvoice_button,
                *arrayOf<Any>(),
            ),
            style = AppTypography.buttonText,
        )
    }
}
