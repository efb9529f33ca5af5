/*
 * Display data for one entry; each field defaults to empty, so unset fields are never null.
 */
package garnono.offline

import ife.data.RoomIfePassenger

data class GarnoNoUIModel(
    val departureCode: String = "",
    val arrivalCode: String = "",
    val departureDate: String = "",
    val arrivalDate: String = "",
    val passengerList: List<RoomIfePassenger> = emptyList()
)
