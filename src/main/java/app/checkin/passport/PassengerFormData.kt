package app.checkin.passport

import api.dto.CreateMemberPassportType
import app.booking.model.StringPair
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender

interface PassengerFormData {
    
    var gender: PassengerGender?
    var birthDate: DateWrapper?
    var nationality: Country?
    var documentType: StringPair?
    var documentPlace: Country?
    var documentNumber: String?
    var documentExpireDate: DateWrapper?
    var nationalIdNumber: String?
    var surname: String?
    var name: String?

    val passengerType: PassengerGender?
    
    fun isComplete(): Boolean

    /**
     * Throws NullPointerException if name, surname, gender, birthDate or documentExpireDate is
     * null, or if their conversions return null. Nationality, document type, place and number fall
     * back to "".
     */
    fun createPassengerInfo(sequenceId: Long?): CreateMemberPassportType {
        return CreateMemberPassportType(
            firstName = name!!,
            lastName = surname!!,
            gender = gender!!.toGender()!!,
            birthDate = birthDate!!.toLocalDateTime()!!,
            documentCountry = nationality?.code ?: "",
            documentType = documentType?.second ?: "",
            documentIssueCountry = documentPlace?.code ?: "",
            documentNumber = documentNumber ?: "",
            documentExpireDate = documentExpireDate!!.toLocalDateTime()!!,
            travelerSeq = sequenceId
        )
    }
}
