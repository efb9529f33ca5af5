/*
 * Supplies the bridge, creating a new FlightShareHandler on each call.
 */
package app.lanralia

class LanraliaBridgeFactory {
    fun createBridge(): LanraliaBridge {
        return FlightShareHandler()
    }
}
