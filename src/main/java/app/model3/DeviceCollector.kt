package app.model3

/**
 * An option priced with a whole fare: its identifier and the fare charged for it.
 */
interface DeviceCollector {
    val code: String
    val amount: Fare
}
