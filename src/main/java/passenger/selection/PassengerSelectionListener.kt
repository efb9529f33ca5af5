package passenger.selection

/**
 * Receives the count a row asks for. Because it is a fun interface, it can be passed as a lambda.
 */
fun interface PassengerSelectionListener {
    fun onPassengerCountChanged(passengerType: PassengerType, amount: Int)
}
