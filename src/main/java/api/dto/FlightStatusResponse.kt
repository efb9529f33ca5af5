/*
 * Gson-mapped flight status result: status entries together with the departure and arrival ports
 * and departure date they belong to, all nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class FlightStatusResponse(

	@SerializedName("flightStatusList")
	var flightStatusList: List<BaseFlightStatusInfo>?,

	@SerializedName("departureLocation")
	var departureLocation: PortLocation?,

	@SerializedName("arrivalLocation")
	var arrivalLocation: PortLocation?,

	@SerializedName("departureDate")
	var departureDate: LocalDate?
)
