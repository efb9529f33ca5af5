package app.seat.inject

import api.dto.SeatAvailabilityResponse
import app.model3.Seat
import app.model3.TranslatableString
import app.seat.map.SeatStatus
import app.seat.map.SeatUIModel
import com.lorberix.mea.pegasus.api.model.SeatType

object SeatMapHelper {
    private val seatStatuses = listOf(SeatStatus.autoAssigned, SeatStatus.occupied, SeatStatus.picked)

    fun findSeatFor(seatAvailabilityResponse: SeatAvailabilityResponse?, seat: Seat): Seat? =
        findSeat(seatAvailabilityResponse, seat.row, seat.column)

    fun findSeat(seatAvailabilityResponse: SeatAvailabilityResponse?, row: Int, column: Int): Seat? = seatAvailabilityResponse?.run {
        groupTypeList?.forEach { groupType ->
            groupType.seatTypeList?.forEach { seatType ->
                seatType.seatList.find { it.row == row && it.column == column && it.type != SeatType.COPIED }?.run {
                    return Seat(this, TranslatableString(groupType.groupTypeName))
                }
            }
        }

        null
    }

    fun getSeatLabel(seatUIModel: SeatUIModel, initials: String, seatStatus: SeatStatus): String =
        if (seatUIModel.status in seatStatuses) {
            seatUIModel.initials
        } else {
            initials
        }

    fun getInitials(passengerName: String): String {
        // Guard needed because first() throws when the name has no word.
        if (passengerName.isBlank()) return ""

        // First letter of the first and last space-separated words, e.g. "Jane Doe" → "JD". A
        // single word repeats its letter, e.g. "Jane" → "JJ". Extra spaces make no empty word.
        val words = passengerName.split(" ").filter { it.isNotEmpty() }
        return "${words.first().first()}${words.last().first()}"
    }
}
