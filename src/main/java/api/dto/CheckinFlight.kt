/*
 * Models one flight segment of a check-in response as an immutable Kotlin data class that Gson
 * maps to and from JSON. Each property carries a @SerializedName equal to its own name, so
 * renaming a property in Kotlin leaves the JSON key unchanged. The class bundles schedule times,
 * departure and arrival locations, check-in and barcode availability flags, passenger lists and
 * display texts. It holds data only and has no behavior of its own.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Seven parameters have no default and must always be given: airline, flightNo, both LocalDateTime
 * schedule times, both PortLocation values and segmentId. Every other parameter is optional. Only
 * checkinButtonEnable, checkinCompletedFlight and checkHesCode are non-null Booleans, defaulting
 * to false. The other flags are nullable and default to false, except barcodeSmsAllowed, which
 * defaults to null. The three lists default to empty ArrayLists, and delayTimeInMinutes defaults
 * to 0. Gson has no built-in LocalDateTime adapter, so the Gson instance must register one. The
 * *OffsetDateTime properties stay raw Strings beside their LocalDateTime counterparts.
 */
data class CheckinFlight(
    @SerializedName("airline")
    val airline: String,
    @SerializedName("flightNo")
    val flightNo: String,
    @SerializedName("departureDateTime")
    val departureDateTime: LocalDateTime,
    @SerializedName("departureLocation")
    val departureLocation: PortLocation,
    @SerializedName("arrivalDateTime")
    val arrivalDateTime: LocalDateTime,
    @SerializedName("arrivalLocation")
    val arrivalLocation: PortLocation,
    @SerializedName("segmentId")
    val segmentId: String,
    @SerializedName("checkinButtonEnable")
    val checkinButtonEnable: Boolean = false,
    @SerializedName("checkinCompletedFlight")
    val checkinCompletedFlight: Boolean = false,
    @SerializedName("barcodeButtonLabel")
    val barcodeButtonLabel: TranslatableString? = null,
    @SerializedName("checkHesCode")
    val checkHesCode: Boolean = false,
    @SerializedName("hardCopyDisplayedAllowed")
    val hardCopyDisplayedAllowed: Boolean? = false,
    @SerializedName("cheapestFlight")
    val cheapestFlight: Boolean? = false,
    @SerializedName("flightDuration")
    val flightDuration: TranslatableString? = null,
    @SerializedName("domestic")
    val domestic: Boolean? = false,
    @SerializedName("fakeDomestic")
    val fakeDomestic: Boolean? = false,
    @SerializedName("legId")
    val legId: String? = null,
    @SerializedName("apisFlight")
    val apisFlight: Boolean? = false,
    @SerializedName("timaticFlight")
    val timaticFlight: Boolean? = false,
    @SerializedName("apisNationality")
    val apisNationality: String? = null,
    @SerializedName("mobileCheckinOpen")
    val mobileCheckinOpen: Boolean? = false,
    @SerializedName("webCheckinOpen")
    val webCheckinOpen: Boolean? = false,
    @SerializedName("mobileCheckinAvailable")
    val mobileCheckinAvailable: Boolean? = false,
    @SerializedName("webCheckinAvailable")
    val webCheckinAvailable: Boolean? = false,
    @SerializedName("barcodeEmailAllowed")
    val barcodeEmailAllowed: Boolean? = false,
    @SerializedName("barcodeSmsAllowed")
    val barcodeSmsAllowed: Boolean? = null,
    @SerializedName("boardingGate")
    val boardingGate: String? = null,
    @SerializedName("boardingDateTime")
    val boardingDateTime: LocalDateTime? = null,
    @SerializedName("checkinButtonLabel")
    val checkinButtonLabel: TranslatableString? = null,
    @SerializedName("checkinPassengerList")
    val checkinPassengerList: List<Passenger>? = ArrayList(),
    @SerializedName("barcodeButtonEnable")
    val barcodeButtonEnable: Boolean? = false,
    @SerializedName("barcodePassengerList")
    val barcodePassengerList: List<Passenger>? = ArrayList(),
    @SerializedName("checkinInfo")
    val checkinInfo: TranslatableString? = null,
    @SerializedName("openFlight")
    val openFlight: Boolean? = false,
    @SerializedName("suggestedAirportArrivalTime")
    val suggestedAirportArrivalTime: LocalDateTime? = null,
    @SerializedName("checkinBaggageDropTime")
    val checkinBaggageDropTime: LocalDateTime? = null,
    @SerializedName("boardingEndTime")
    val boardingEndTime: LocalDateTime? = null,
    @SerializedName("passportControlTime")
    val passportControlTime: LocalDateTime? = null,
    @SerializedName("mobileCheckinOpenTime")
    val mobileCheckinOpenTime: LocalDateTime? = null,
    @SerializedName("checkinNotOpened")
    val checkinNotOpened: Boolean? = false,
    @SerializedName("missingSsrList")
    val missingSsrList: List<MissingSsr>? = ArrayList(),
    @SerializedName("departureOffsetDateTime")
    val departureOffsetDateTime: String? = null,
    @SerializedName("arrivalOffsetDateTime")
    val arrivalOffsetDateTime: String? = null,
    @SerializedName("boardingOffsetDateTime")
    val boardingOffsetDateTime: String? = null,
    @SerializedName("estimatedDepartureDateTime")
    val estimatedDepartureDateTime: LocalDateTime? = null,
    @SerializedName("defaultBoardingCloseTime")
    val defaultBoardingCloseTime: LocalDateTime? = null,
    @SerializedName("defaultBoardingTime")
    val defaultBoardingTime: LocalDateTime? = null,
    @SerializedName("delayTimeInMinutes")
    val delayTimeInMinutes: Int? = 0
)
