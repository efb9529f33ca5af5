/*
 * Gson model of one passenger in which only gender and passengerId are required, and every other
 * field defaults to null so Kotlin callers can omit it. It nests itself through infantPassenger
 * and extraSeatPassenger, so one record can carry an attached infant or extra-seat passenger as a
 * full Passenger.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportAutoFill
import com.lorberix.mea.pegasus.api.model.PcrReasonEnum
import java.time.LocalDate

/**
 * createFFMemberContact and phoneNumber are private: they can be set at construction and are
 * serialized, but Kotlin code cannot read them back.
 */
data class Passenger(
    @SerializedName("gender") val gender: Gender,
    @SerializedName("passengerId") val passengerId: String,
    @SerializedName("birthDate") val birthDate: LocalDate? = null,
    @SerializedName("passengerType") val passengerType: String? = null,
    @SerializedName("parentId") val parentId: String? = null,
    @SerializedName("nationalId") val nationalId: String? = null,
    @SerializedName("ffId") val ffId: String? = null,
    @SerializedName("apisData") val apisData: ApisDetailedData? = null,
    @SerializedName("checkinData") val checkinData: CheckinData? = null,
    @SerializedName("infantPassenger") val infantPassenger: Passenger? = null,
    @SerializedName("extraSeatPassenger") val extraSeatPassenger: Passenger? = null,
    @SerializedName("createFFMemberContact") private val createFFMemberContact: Boolean? = null,
    @SerializedName("phoneNumber") private val phoneNumber: PhoneNumber? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("surname") val surname: String? = null,
    @SerializedName("passportAutoFill") val passportAutoFill: PassportAutoFill? = null,
    @SerializedName("hesCode") val hesCode: String? = null,
    @SerializedName("pcrReason") val pcrReason: PcrReasonEnum? = null,
) {
    /**
     * This empty companion object lets extension functions declared on Passenger.Companion be
     * called as Passenger.name().
     */
    companion object
}
