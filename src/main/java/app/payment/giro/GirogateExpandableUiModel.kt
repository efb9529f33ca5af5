/*
 * Holds the two values that shape the Girogate form: whether the payment redirects, which hides
 * and skips the account name, and the extra info text. Equality and hashing use both fields.
 */
package app.payment.giro

class GirogateExpandableUiModel(
    val isRedirectPayment: Boolean,
    val additionalInfoText: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GirogateExpandableUiModel) return false

        if (isRedirectPayment != other.isRedirectPayment) return false
        if (additionalInfoText != other.additionalInfoText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isRedirectPayment.hashCode()
        // Combines the two field hashes with the multiplier 31, so models that are equal also hash
        // alike.
        result = 31 * result + additionalInfoText.hashCode()
        return result
    }

    override fun toString(): String {
        return "GirogateExpandableViewUIModel(isRedirectPayment=$isRedirectPayment, additionalInfoText=$additionalInfoText)"
    }

}
