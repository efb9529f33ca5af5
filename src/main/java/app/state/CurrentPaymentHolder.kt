package app.state

import app.model3.PassengerCount

object CurrentPaymentHolder {
    /** This object itself, for callers that go through CurrentPaymentHolder.instance. */
    val instance: CurrentPaymentHolder
        get() = this

    var current: PassengerCount = PassengerCount()

    /**
     * Replaces the instance instead of changing it, so earlier references keep the old values.
     */
    fun reset() {
        current = PassengerCount()  // değerleri sıfırla
    }
}
