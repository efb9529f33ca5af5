/*
 * Holds a departure port, its reachable arrival ports and the user's recent searches from it. It
 * converts to and from the API Destination model; only the departure and arrival list cross that
 * boundary.
 */
package app.destination

data class Destination(
    val departurePortCode: String = "",
    val departure: PortLocation? = null,
    val arrivalList: List<PortLocation> = emptyList(),
    val lastSearchedPortList: List<LastSearchedPort> = emptyList(),
    val lastSearchTime: Long = 0
) {
    /**
     * The port code is taken from the departure, or is empty when there is none. A null arrival
     * list becomes empty. The search history and time keep their defaults.
     */
    constructor(destination: api.dto.Destination) : this(
        departurePortCode = destination.departure?.portCode.orEmpty(),
        departure = destination.departure?.let { PortLocation(it) },
        arrivalList = (destination.arrivalList ?: emptyList()).map { PortLocation(it) },
    )

    /**
     * Drops departurePortCode, lastSearchedPortList and lastSearchTime, so they do not survive a
     * round trip through the API model.
     */
    fun toEntity():api.dto.Destination  = api.dto.Destination(
        departure?.toLocationEntity(),
        arrivalList.map { it.toLocationEntity() }
    )

    override fun toString(): String =
        "RoomDestination(departurePortCode=$departurePortCode, departure=$departure, arrivalList=$arrivalList, " +
            "lastSearchedPortList=$lastSearchedPortList, lastSearchTime=$lastSearchTime)"

}
