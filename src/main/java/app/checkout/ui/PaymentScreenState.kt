package app.checkout.ui

/**
 * What the payment screen shows. Content and Error carry isDismissIntended, which dismissState
 * sets once the screen has been asked to close; the other states carry nothing.
 */
sealed class PaymentScreenState {
    data object Idle : PaymentScreenState()

    data object Empty : PaymentScreenState()

    /** The first services (payment options and the reservation) could not be loaded. */
    data object InitialServicesFailure : PaymentScreenState()

    /** The campaigns for the payment could not be loaded. */
    data object CampaignsFailure : PaymentScreenState()

    data class Content(
        val paymentState: PaymentSummaryState,
        val isDismissIntended: Boolean = false
    ) : PaymentScreenState()

    data class Error(
        val message: String,
        val isDismissIntended: Boolean = false
    ) : PaymentScreenState()
}
