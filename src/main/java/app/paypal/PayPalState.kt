/*
 * Models a checkout's lifecycle as a parcelable sealed hierarchy: Idle, then Start, then one of
 * Success, Failure or Canceled. Idle, Start and Canceled print as their bare names.
 */
package app.paypal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PayPalState : Parcelable {
    /**
     * Idle and Start are the only states for which this is false.
     */
    val isFinished get() = this is Success || this is Failure || this is Canceled

    val isIdle get() = this is Idle

    @Parcelize
    data object Idle : PayPalState() {
        override fun toString() = "Idle"
    }

    @Parcelize
    data object Start : PayPalState() {
        override fun toString() = "Start"
    }

    @Parcelize
    data class Success(val orderId: String?, val payerId: String?) : PayPalState()

    @Parcelize
    data class Failure(val code: Int, val description: String) : PayPalState()

    @Parcelize
    data object Canceled : PayPalState() {
        override fun toString() = "Canceled"
    }
}
