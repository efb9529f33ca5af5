package app.checkout.ui

import paymentmain.PaymentContent

import app.model3.PgsReservationDetails

/**
 * Only Success carries data; the others are singletons.
 */
sealed class PaymentState {
  /**
   * Set once the screen has handled this state, so that collecting it again (after the view is
   * restarted) does nothing until a new state is emitted.
   */
  var isConsumed: Boolean = false

  /** Before anything is asked for. */
  data object Initial : PaymentState()
  /** Nothing is loading and nothing new is to show. */
  data object Idle : PaymentState()
  data object Loading : PaymentState()
  data object Error : PaymentState()
  /** The reservation can't be paid here: no payment option is offered for it. */
  data object Unavailable : PaymentState()
  /** data is null for a purchase with no reservation (a gift card bought). */
  data class Success(val data: PgsReservationDetails?, val content: PaymentContent = PaymentContent()) : PaymentState()
}
