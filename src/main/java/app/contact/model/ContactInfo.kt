package app.contact.model

/**
 * The reservation's contact person on the payment summary; each field is empty when unknown.
 */
data class ContactInfo(
    val name: String,
    val phone: String,
    val email: String,
)
