/*
 * Converts a stored passenger back into the model Passenger, recursing into nested passengers and
 * unwrapping each stored sub-record.
 */
package app.barcode

import com.lorberix.mea.pegasus.api.model.Gender

import app.model3.Passenger
import app.model3.PassengerGender

fun RoomPGSPassenger.toPgsPassenger(): Passenger {
  // A missing gender falls back to Gender.U; other absent sub-records stay null in the result.
  return Passenger(
    name,
    surname,
    birthDate?.toDateWrapper(),
    gender?.toPgsGender() ?: PassengerGender(Gender.U),
    nationalId,
    passengerId,
    parentId,
    ffId,
    infantPassenger = infantPassenger?.toPgsPassenger(),
    extraSeatPassenger = extraSeatPassenger?.toPgsPassenger(),
    apisData = apisData?.toPgsApisDetailedData(),
    checkinData = checkinData?.toPgsCheckinData(),
    passengerType,
    passportAutoFill?.toPassportAutoFill(),
    hesCode = hesCode,
    pcrReason = pcrReason,
  )
}
