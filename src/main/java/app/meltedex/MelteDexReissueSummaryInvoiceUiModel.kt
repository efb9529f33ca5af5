package app.meltedex

import app.invoice.InvoiceInfoUiModel

/**
 * The invoice form row; it holds the invoice details once the user has filled them in.
 */
class MelteDexReissueSummaryInvoiceUiModel(var invoiceFormModel: InvoiceInfoUiModel? = null) : BaseUiModel(11)
