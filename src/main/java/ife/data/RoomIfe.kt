/*
 * Room entity for one flight booking. An instance built without a flightId gets a random UUID key,
 * and every other field defaults to empty.
 */
package ife.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class RoomIfe(
    @PrimaryKey
    val flightId: String = UUID.randomUUID().toString(),
    val departureCode: String = "",
    val arrivalCode: String = "",
    val departureDate: String = "",
    val arrivalDate: String = "",
    val pnrNo: String = "",
    val passengerList: List<RoomIfePassenger> = emptyList()
)
