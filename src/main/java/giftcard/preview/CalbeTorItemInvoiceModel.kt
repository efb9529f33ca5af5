/*
 * Invoice row whose form model is swapped in place by CalbeTorAdapter.updateInvoice.
 */
package giftcard.preview

import app.invoice.InvoiceInfoUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalbeTorItemInvoiceModel constructor(
    var invoiceFormModel: InvoiceInfoUiModel? = null
) : CalbeTorItem()
