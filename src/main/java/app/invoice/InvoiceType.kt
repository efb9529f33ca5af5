package app.invoice

/** Who the invoice is made out to. */
enum class InvoiceType {
    INDIVIDUAL,
    COMPANY;

    /** The other type, which the invoice form's type tabs switch to. */
    fun opposite(): InvoiceType = if (this == INDIVIDUAL) COMPANY else INDIVIDUAL
}
