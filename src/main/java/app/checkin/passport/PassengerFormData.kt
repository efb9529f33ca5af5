/*
 * Gives read and write access to a passenger's form fields and turns them into a
 * CreateMemberPassportType. Implementations supply the getters, setters and isComplete.
 * createPassengerInfo is a default method that only reads through the getters.
 */
package app.checkin.passport

import api.dto.CreateMemberPassportType
import app.booking.model.StringPair
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender

interface PassengerFormData {
    
    fun getGender(): PassengerGender?
    fun setGender(gender: PassengerGender?)
    fun getBirthDate(): DateWrapper?
    fun setBirthDate(birthDate: DateWrapper?)
    fun getNationality(): Country?
    fun setNationality(nationality: Country?)
    fun getDocumentType(): StringPair?
    fun setDocumentType(documentType: StringPair?)
    fun getDocumentPlace(): Country?
    fun setDocumentPlace(documentPlace: Country?)
    fun getDocumentNumber(): String?
    fun setDocumentNumber(documentNumber: String?)
    fun getDocumentExpireDate(): DateWrapper?
    fun setDocumentExpireDate(documentExpireDate: DateWrapper?)
    fun getNationalIdNumber(): String?
    fun setNationalIdNumber(nationalIdNumber: String?)
    fun getSurname(): String?
    fun setSurname(surname: String?)
    fun getName(): String?
    fun setFirstName(firstName: String?)

    fun getPassengerType(): PassengerGender?

    fun isComplete(): Boolean

    /**
     * Name, surname, gender, birth date and expire date are forced with !!, so each must be
     * non-null and must convert to a non-null value, or a NullPointerException is thrown.
     * Nationality, document type, place and number fall back to "" when missing, and documentType
     * sends the pair's second value.
     */
    fun createPassengerInfo(sequenceId: Long?): CreateMemberPassportType {
        return CreateMemberPassportType(
            name = getName()!!,
            surname = getSurname()!!,
            gender = getGender()!!.toGender()!!,
            birthDate = getBirthDate()!!.toLocalDateTime()!!,
            nationality = getNationality()?.code ?: "",
            documentType = getDocumentType()?.getSecond() ?: "",
            documentPlace = getDocumentPlace()?.code ?: "",
            documentNumber = getDocumentNumber() ?: "",
            documentExpireDate = getDocumentExpireDate()!!.toLocalDateTime()!!,
            sequenceId = sequenceId
        )
    }
}
