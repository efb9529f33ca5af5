/*
 * Zero-argument callable whose invoke does nothing; FlightDetailsCard passes one as the card's
 * click handler.
 */
package app.flightdetails.card

class NoOpAction : Function0<Unit> {
    fun doNothing() {
        // Intentionally empty
    }

    override fun invoke() {
        doNothing()
    }
}
