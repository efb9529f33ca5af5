/*
 * Pairs an optional port with the time it was last searched, as used in Destination's history.
 */
package app.destination

data class LastSearchedPort(
    val portLocation: PortLocation? = null,
    val lastSearchedTime: Long = 0
) {

    override fun toString(): String =
        "RoomLastSearchedPort(portLocation=$portLocation, lastSearchedTime=$lastSearchedTime)"
}
