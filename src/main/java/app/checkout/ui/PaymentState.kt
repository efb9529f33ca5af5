package app.checkout.ui

import app.model3.PgsReservationDetails

/**
 * Only Success carries data; Loading and Error are singletons.
 */
sealed class PaymentState {
  data object Loading : PaymentState()
  data object Error : PaymentState()
  data class Success(val data: PgsReservationDetails) : PaymentState()
}
