package app.mvp2

import app.invoice.InvoiceInfoUiModel
import app.model3.InvoiceInfo

/**
 * Exposes an InvoiceInfo result (null while none has been entered) and displays an
 * InvoiceInfoUiModel.
 */
interface SeatResultScreen {
    fun getResultModel(): InvoiceInfo?

    fun showSeatModel(model: InvoiceInfoUiModel)
}
