package app.model3

import api.dto.Passenger as DtoPassenger
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PcrReasonEnum

/**
 * A missing gender maps to Gender.U. The infant and extra-seat passengers are converted
 * recursively with this same function.
 */
fun Passenger.toPassengerInfo(): DtoPassenger =
    DtoPassenger(
        gender = this.personalInfo.gender ?: Gender.U,
        passengerId = this.passengerId,
        birthDate = this.birthDate?.toLocalDate(),
        passengerType = this.passengerType,
        parentId = this.parentId,
        nationalIdentityNumber = this.nationalId,
        freeFlierId = this.ffId,
        apisData = this.apisData?.toApisDetailedData(),
        dmData = this.checkinData?.toDmRequest(),
        infantPax = this.infantPassenger?.toPassengerInfo(),
        additionalSeatPax = this.extraSeatPassenger?.toPassengerInfo(),
        null,
        null,
        firstName = this.name,
        lastName = this.surname,
        passportAutoFill = this.passportAutoFill,
        blueCardNumber = this.hesCode,
        pcrReason = (this.pcrReason
            ?: PcrReasonEnum.FAILURE.value).let {
            // valueOf matches constant names, so pcrReason must hold one or this throws
            // IllegalArgumentException. A null reason falls back to FAILURE's value.
            PcrReasonEnum.valueOf(it)
        })
