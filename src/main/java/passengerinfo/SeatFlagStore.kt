package passengerinfo

/**
 * One process-wide flag that starts false; reset() sets it back to false.
 */
object SeatFlagStore {

    private var seatFlagEnabled: Boolean = false

    fun isEnabled(): Boolean {
        return seatFlagEnabled
    }

    fun reset() {
        seatFlagEnabled = false
    }

    fun setEnabled(enabled: Boolean) {
        seatFlagEnabled = enabled
    }
}
