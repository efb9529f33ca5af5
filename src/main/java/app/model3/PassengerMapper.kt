/*
 * Converts the app's Passenger model into the API passenger DTO. Attached infant and extra-seat
 * passengers are converted recursively with this same function, and nested APIS and check-in data
 * go through their own mappers.
 */
package app.model3

import api.dto.Passenger as DtoPassenger
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PcrReasonEnum

fun Passenger.toPassengerInfo(): DtoPassenger =
    DtoPassenger(
        gender = this.gender.toGender() ?: Gender.U,
        passengerId = this.passengerId,
        birthDate = this.birthDate?.toLocalDate(),
        passengerType = this.passengerType,
        parentId = this.parentId,
        nationalId = this.nationalId,
        ffId = this.ffId,
        apisData = this.apisData?.toApisDetailedData(),
        checkinData = this.checkinData?.toDmRequest(),
        infantPassenger = this.infantPassenger?.toPassengerInfo(),
        extraSeatPassenger = this.extraSeatPassenger?.toPassengerInfo(),
        null,
        null,
        name = this.name,
        surname = this.surname,
        passportAutoFill = this.passportAutoFill,
        hesCode = this.hesCode,
        pcrReason = (this.pcrReason
            ?: PcrReasonEnum.FAILURE.value).let {
            PcrReasonEnum.valueOf(it)
        })
