/*
 * Flattens legs one level, placing each leg's connected flight right after it: [A with B, C]
 * becomes [A, B, C].
 */
package app.reservation

import api.dto.ReservationFlight

fun flattenConnections(flightList: List<ReservationFlight>): ArrayList<ReservationFlight> {
    val list = arrayListOf<ReservationFlight>()
    for (leg in flightList) {
        list.add(leg)
        if (leg.connectedFlight != null) {
            list.add(leg.connectedFlight!!)
        }
    }
    return list
}
