package passengerinfo

/**
 * One process-wide flag that starts false; reset() sets it back to false.
 */
object SeatFlagStore {
    /** This object itself, for callers that go through SeatFlagStore.instance. */
    val instance: SeatFlagStore
        get() = this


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
