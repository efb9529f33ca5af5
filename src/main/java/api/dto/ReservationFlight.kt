/*
 * Holds one flight of a reservation as read from JSON by Gson, each property bound through
 * @SerializedName to a key of the same spelling. Every property is nullable, so a key missing from
 * the payload gives null instead of an error, and callers must handle null for flags, times and
 * nested objects alike. Flights can chain: connectedFlight holds another ReservationFlight, so
 * following it walks the legs one after another until a flight whose connectedFlight is null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SeatRefundTypeEnum
import java.time.LocalDateTime

data class ReservationFlight(
    @SerializedName("masterFlight") val masterFlight: Boolean?,
    @SerializedName("addOnFlight") val addOnFlight: Boolean?,
    @SerializedName("flexAdded") val flexAdded: Boolean?,
    @SerializedName("openFlight") val openFlight: Boolean?,
    @SerializedName("flown") val flown: Boolean?,
    @SerializedName("flightPassed") val flightPassed: Boolean?,
    @SerializedName("fakeDomestic") val fakeDomestic: Boolean?,
    @SerializedName("allowInvoluntaryRefund") val allowInvoluntaryRefund: Boolean?,
    @SerializedName("allowInvoluntaryReissue") val allowInvoluntaryReissue: Boolean?,
    @SerializedName("allowInvoluntaryOpen") val allowInvoluntaryOpen: Boolean?,
    @SerializedName("displayCheckinButton") val displayCheckinButton: Boolean?,
    @SerializedName("displayBarcodeButton") val displayBarcodeButton: Boolean?,
    @SerializedName("restingUnitAvailable") val restingUnitAvailable: Boolean?,
    @SerializedName("expressBaggageAvailable") val expressBaggageAvailable: Boolean?,
    @SerializedName("departureDateTime") val departureDateTime: LocalDateTime?,
    @SerializedName("departureZoneId") val departureZoneId: String?,
    @SerializedName("departureLocation") val departureLocation: PortLocation?,
    @SerializedName("arrivalDateTime") val arrivalDateTime: LocalDateTime?,
    @SerializedName("arrivalZoneId") val arrivalZoneId: String?,
    @SerializedName("arrivalLocation") val arrivalLocation: PortLocation?,
    @SerializedName("hasConnectedFlight") val hasConnectedFlight: Boolean?,
    @SerializedName("connectedFlight") val connectedFlight: ReservationFlight?,
    @SerializedName("connectedLabel") val connectedLabel: TranslatableString?,
    @SerializedName("airline") val airline: String?,
    @SerializedName("flightNo") val flightNo: String?,
    @SerializedName("domestic") val domestic: Boolean?,
    @SerializedName("cabinBaggageDomestic") val cabinBaggageDomestic: Boolean?,
    @SerializedName("segmentId") val segmentId: String?,
    @SerializedName("segmentStatus") val segmentStatus: String?,
    @SerializedName("bundleId") val bundleId: String?,
    @SerializedName("bundleFareId") val bundleFareId: String?,
    @SerializedName("bundleName") val bundleName: TranslatableString?,
    @SerializedName("bundleDisplayMasterType") val bundleDisplayMasterType: String?,
    @SerializedName("bundleColor") val bundleColor: String?,
    @SerializedName("useBeyondFare") val useBeyondFare: Boolean?,
    @SerializedName("reservationClass") val reservationClass: String?,
    @SerializedName("mobileCheckinAvailable") val mobileCheckinAvailable: Boolean?,
    @SerializedName("mobileCheckinOpen") val mobileCheckinOpen: Boolean?,
    @SerializedName("webCheckinAvailable") val webCheckinAvailable: Boolean?,
    @SerializedName("webCheckinOpen") val webCheckinOpen: Boolean?,
    @SerializedName("ssrInfo") val ssrInfo: ReservationSsrInfo?,
    @SerializedName("pnrLegId") val pnrLegId: String?,
    @SerializedName("legId") val legId: String?,
    @SerializedName("changeAndCancellationRight") val changeAndCancellationRight: String?,
    @SerializedName("changeAndCancellationRightName") val changeAndCancellationRightName: TranslatableString?,
    @SerializedName("otherCarrier") val otherCarrier: TranslatableString?,
    @SerializedName("checkinInfo") val checkinInfo: TranslatableString?,
    @SerializedName("seatRefundType") val seatRefundType: SeatRefundTypeEnum?,
    @SerializedName("passengerSsrDetailList") val passengerSsrDetailList: List<PassengerSsrDetail>?,
    @SerializedName("passengerRemainingMealLimitList") val passengerRemainingMealLimitList: List<PassengerRemainingMealLimit>?,
    @SerializedName("ssrAction") val ssrAction: SsrAction?,
    @SerializedName("seatInfo") val seatInfo: SeatInfo?,
    @SerializedName("displayMandatorySsrSelection") val displayMandatorySsrSelection: Boolean?,
    @SerializedName("notValidAfter") val notValidAfter: LocalDateTime?,
    @SerializedName("remainingDays") val remainingDays: Int?,
    @SerializedName("flightDuration") val flightDuration: TranslatableString?,
    @SerializedName("action") val action: TravelAction?,
    @SerializedName("remainingDaysToCheckin") val remainingDaysToCheckin: Int?,
    @SerializedName("displayBoardingDetailsModule") val displayBoardingDetailsModule: Boolean?,
    @SerializedName("baggageDropDuration") val baggageDropDuration: String?,
    @SerializedName("kioskAvailableDeparturePort") val kioskAvailableDeparturePort: Boolean?
) {
    // Empty, but declaring it lets extension functions on ReservationFlight.Companion, such as
    // factories, be written in other files.
    companion object {
    }
}
