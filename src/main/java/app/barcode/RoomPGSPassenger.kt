/*
 * Builds a storable passenger record from the model Passenger, with null text becoming empty
 * strings. Nested values use their own stored types, and infantPassenger and extraSeatPassenger
 * are converted recursively through this same constructor.
 */
package app.barcode

import app.model3.AutoFillStateEnum
import app.model3.Passenger

data class RoomPGSPassenger(
  val name: String = "",
  val surname: String = "",
  val birthDate: RoomDateWrapper? = null,
  val gender: RoomPGSGender? = null,
  val nationalId: String = "",
  val passengerId: String = "",
  val parentId: String = "",
  val ffId: String = "",
  val infantPassenger: RoomPGSPassenger? = null,
  val extraSeatPassenger: RoomPGSPassenger? = null,
  val apisData: RoomPGSApisDetailedData? = null,
  val checkinData: RoomPGSCheckinData? = null,
  val passengerType: String = "",
  val passportAutoFill: PassportAutoFillState? = null,
  val hesCode: String = "",
  val pcrReason: String = "",
) {
  /**
   * birthDate, gender, apisData, checkinData and passportAutoFill are always built from a possibly
   * null value, so they are never null here; only the two nested passengers stay null when the
   * source lacks them.
   */
  constructor(pgsPassenger: Passenger?) : this(
    pgsPassenger?.name.orEmpty(),
    pgsPassenger?.surname.orEmpty(),
    RoomDateWrapper(pgsPassenger?.birthDate),
    RoomPGSGender(pgsPassenger?.gender),
    pgsPassenger?.nationalId.orEmpty(),
    pgsPassenger?.passengerId.orEmpty(),
    pgsPassenger?.parentId.orEmpty(),
    pgsPassenger?.ffId.orEmpty(),
    pgsPassenger?.infantPassenger?.let { RoomPGSPassenger(it) },
    pgsPassenger?.extraSeatPassenger?.let { RoomPGSPassenger(it) },
    RoomPGSApisDetailedData(pgsPassenger?.apisData),
    RoomPGSCheckinData(pgsPassenger?.checkinData),
    pgsPassenger?.passengerType.orEmpty(),
    PassportAutoFillState(AutoFillStateEnum.fromValue(pgsPassenger?.passportAutoFill).value),
    pgsPassenger?.hesCode.orEmpty(),
    pgsPassenger?.pcrReason.orEmpty(),
  )
}
