/*
 * Holds one passenger's passport form values behind the PassengerFormData getters and setters,
 * with all but two fields private. The secondary constructor copies any PassengerFormData into
 * this class. isSameAs compares against any implementation through its getters. Two interface
 * members are backed by differently named fields: getPassengerType reads adultStatusGender and
 * isComplete reads documentExpireDateEnable.
 */
package passport2

import app.booking.model.StringPair
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender

/**
 * Name, surname and document number start as empty strings, the other values as null, and
 * documentExpireDateEnable as true. The generated equals and hashCode cover all twelve properties,
 * private ones included.
 */
data class PassportDetailsFormModel(
    private var name: String? = "",
    private var surname: String? = "",
    private var gender: PassengerGender? = null,
    var adultStatusGender: PassengerGender? = null,
    private var birthDate: DateWrapper? = null,
    private var nationality: Country? = null,
    private var nationalId: String? = null,
    private var documentType: StringPair? = null,
    private var documentPlace: Country? = null,
    private var documentNumber: String? = "",
    private var documentExpireDate: DateWrapper? = null,
    var documentExpireDateEnable: Boolean = true
) : PassengerFormData {
    /**
     * Arguments are positional and several neighbours share a type, such as the String? and
     * PassengerGender? values, so reordering either list would assign values to the wrong fields
     * without a compile error. getPassengerType fills adultStatusGender and isComplete fills
     * documentExpireDateEnable.
     */
    constructor(formModel: PassengerFormData) : this(
        formModel.getName(),
        formModel.getSurname(),
        formModel.getGender(),
        formModel.getPassengerType(),
        formModel.getBirthDate(),
        formModel.getNationality(),
        formModel.getNationalIdNumber(),
        formModel.getDocumentType(),
        formModel.getDocumentPlace(),
        formModel.getDocumentNumber(),
        formModel.getDocumentExpireDate(),
        formModel.isComplete()
    )

    override fun getName(): String? = name
    /**
     * The setter is named setFirstName, but it writes the same field that getName reads.
     */
    override fun setFirstName(firstName: String?) { name = firstName }
    override fun getSurname(): String? = surname
    override fun setSurname(surname: String?) { this.surname = surname }
    override fun getGender(): PassengerGender? = gender
    override fun setGender(gender: PassengerGender?) { this.gender = gender }
    override fun getBirthDate(): DateWrapper? = birthDate
    override fun setBirthDate(birthDate: DateWrapper?) { this.birthDate = birthDate }
    override fun getNationality(): Country? = nationality
    override fun setNationality(nationality: Country?) { this.nationality = nationality }
    override fun getNationalIdNumber(): String? = nationalId
    override fun setNationalIdNumber(nationalIdNumber: String?) { nationalId = nationalIdNumber }
    override fun getDocumentType(): StringPair? = documentType
    override fun setDocumentType(documentType: StringPair?) { this.documentType = documentType }
    override fun getDocumentPlace(): Country? = documentPlace
    override fun setDocumentPlace(documentPlace: Country?) { this.documentPlace = documentPlace }
    override fun getDocumentNumber(): String? = documentNumber
    override fun setDocumentNumber(documentNumber: String?) { this.documentNumber = documentNumber }
    override fun getDocumentExpireDate(): DateWrapper? = documentExpireDate
    override fun setDocumentExpireDate(documentExpireDate: DateWrapper?) { this.documentExpireDate = documentExpireDate }

    /**
     * The passenger type is kept as a PassengerGender in adultStatusGender.
     */
    override fun getPassengerType(): PassengerGender? = adultStatusGender
    /**
     * Reports only the stored flag and checks no other field, so a copy made with the secondary
     * constructor keeps the source's isComplete result.
     */
    override fun isComplete(): Boolean = documentExpireDateEnable

    /**
     * Unlike the generated equals, which needs another PassportDetailsFormModel, this accepts any
     * PassengerFormData and compares the same twelve values through its getters. The DateWrapper,
     * Country and StringPair values are compared with ==, so their own equals decides. For
     * example, two forms that differ only in documentExpireDateEnable give false.
     */
    fun isSameAs(
        to: PassengerFormData
    ) = name == to.getName()
            && surname == to.getSurname()
            && gender == to.getGender()
            && getPassengerType() == to.getPassengerType()
            && birthDate == to.getBirthDate()
            && nationality == to.getNationality()
            && nationalId == to.getNationalIdNumber()
            && documentType == to.getDocumentType()
            && documentPlace == to.getDocumentPlace()
            && documentNumber == to.getDocumentNumber()
            && documentExpireDate == to.getDocumentExpireDate()
            && isComplete() == to.isComplete()
}
