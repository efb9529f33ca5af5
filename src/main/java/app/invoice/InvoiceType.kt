package app.invoice

/** Who the invoice is made out to. */
enum class InvoiceType {
    INDIVIDUAL,
    COMPANY,
}
