/*
 * Gson-mapped past flight of a member: its date-time, origin and destination ports, and the
 * PassengerRetroFlight list, all nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class MemberRetroFlight(
    @SerializedName("date")
    var date: LocalDateTime?,
    @SerializedName("originPort")
    var originPort: String?,
    @SerializedName("destinationPort")
    var destinationPort: String?,
    @SerializedName("passengerList")
    var passengerList: List<PassengerRetroFlight>?
)
