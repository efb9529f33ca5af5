/*
 * Turns stored member passport records into editable PassengerFormData models, and turns a filled
 * form back into an update request. The two form classes hold identical mutable fields, seeded
 * from a MemberPassport or from an UpdateMemberPassport. Country codes are resolved through
 * CountryManager, and the document type is resolved against the APIs type list, so a code that no
 * lookup matches starts out null. Both factory methods fall back to an empty
 * PassportDetailsFormModel when no passport is given. toPassportRequest reads the form back
 * through its getters, turning countries into codes and the document type into its second value.
 */
package app.passport

import animation.formatPlaceholders
import api.dto.GetApisTypeListResponse
import api.dto.UpdateMemberPassportType
import app.booking.model.StringPair
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import app.model3.Country
import app.model3.MemberPassport
import app.model3.PassengerGender
import app.model3.UpdateMemberPassport
import country.CountryManager
import passport2.PassportDetailsFormModel

object PassportFormMapper {

    /**
     * A mutable copy of a MemberPassport that the form reads and writes through the getter and
     * setter pairs. Resolution against CountryManager and the type list happens once, at
     * construction, so later changes to those lookups do not reach an existing instance.
     */
    class PassportInfoFormModel(
        passport: MemberPassport,
        apisTypeListResponse: GetApisTypeListResponse?
    ) : PassengerFormData {
        private var birthDate: DateWrapper? = passport.birthDate
        private var documentExpireDate: DateWrapper? = passport.documentExpireDate
        private var documentNumber: String? = passport.documentNumber
        private var documentPlace: Country? =
            CountryManager.findCountryByCode(passport.documentPlace)
        /**
         * Null when the passport has no document type, when the response or its list is null, or
         * when no listed entry carries that value.
         */
        private var documentType: StringPair? =
            PassportFormMapper.findDocumentType(apisTypeListResponse, passport.documentType)
        private var gender: PassengerGender? = passport.gender
        private var name: String? = passport.name
        private var nationalIdNumber: String? = null
        private var nationality: Country? = CountryManager.findCountryByCode(passport.nationality)
        /**
         * No setter exists here, so getPassengerType always returns null, as does
         * getNationalIdNumber until setNationalIdNumber is called.
         */
        private var passengerType: PassengerGender? = null
        private var surname: String? = passport.surname
        private var valid: Boolean = true

        override fun getBirthDate(): DateWrapper? {
            return this.birthDate
        }

        override fun getDocumentExpireDate(): DateWrapper? {
            return this.documentExpireDate
        }

        override fun getDocumentNumber(): String? {
            return this.documentNumber
        }

        override fun getDocumentPlace(): Country? {
            return this.documentPlace
        }

        override fun getDocumentType(): StringPair? {
            return this.documentType
        }

        override fun getGender(): PassengerGender? {
            return this.gender
        }

        override fun getName(): String? {
            return this.name
        }

        override fun getNationalIdNumber(): String? {
            return this.nationalIdNumber
        }

        override fun getNationality(): Country? {
            return this.nationality
        }

        override fun getPassengerType(): PassengerGender? {
            return this.passengerType
        }

        override fun getSurname(): String? {
            return this.surname
        }

        /**
         * Nothing in this class changes valid, so the model reports itself complete whatever its
         * fields hold.
         */
        override fun isComplete(): Boolean {
            return this.valid
        }

        override fun setBirthDate(birthDate: DateWrapper?) {
            this.birthDate = birthDate
        }

        override fun setDocumentExpireDate(documentExpireDate: DateWrapper?) {
            this.documentExpireDate = documentExpireDate
        }

        override fun setDocumentNumber(documentNumber: String?) {
            this.documentNumber = documentNumber
        }

        override fun setDocumentPlace(documentPlace: Country?) {
            this.documentPlace = documentPlace
        }

        override fun setDocumentType(documentType: StringPair?) {
            this.documentType = documentType
        }

        override fun setGender(gender: PassengerGender?) {
            this.gender = gender
        }

        /**
         * Writes the same field that getName reads.
         */
        override fun setFirstName(firstName: String?) {
            this.name = firstName
        }

        override fun setNationalIdNumber(nationalIdNumber: String?) {
            this.nationalIdNumber = nationalIdNumber
        }

        override fun setNationality(nationality: Country?) {
            this.nationality = nationality
        }

        override fun setSurname(surname: String?) {
            this.surname = surname
        }
    }

    /**
     * Built the same way as PassportInfoFormModel, but seeded from an UpdateMemberPassport, and
     * with the same null defaults and the same fixed completeness.
     */
    class SavedPassportFormModel(
        passport: UpdateMemberPassport,
        apisTypeListResponse: GetApisTypeListResponse?
    ) :
        PassengerFormData {
        private var birthDate: DateWrapper? = passport.birthDate
        private var documentExpireDate: DateWrapper? = passport.documentExpireDate
        private var documentNumber: String? = passport.documentNumber
        private var documentPlace: Country? =
            CountryManager.findCountryByCode(passport.documentPlace)
        private var documentType: StringPair? =
            PassportFormMapper.findDocumentType(apisTypeListResponse, passport.documentType)
        private var gender: PassengerGender? = passport.gender
        private var name: String? = passport.name
        private var nationalIdNumber: String? = null
        private var nationality: Country? = CountryManager.findCountryByCode(passport.nationality)
        private var passengerType: PassengerGender? = null
        private var surname: String? = passport.surname
        private var valid: Boolean = true

        override fun getBirthDate(): DateWrapper? {
            return this.birthDate
        }

        override fun getDocumentExpireDate(): DateWrapper? {
            return this.documentExpireDate
        }

        override fun getDocumentNumber(): String? {
            return this.documentNumber
        }

        override fun getDocumentPlace(): Country? {
            return this.documentPlace
        }

        override fun getDocumentType(): StringPair? {
            return this.documentType
        }

        override fun getGender(): PassengerGender? {
            return this.gender
        }

        override fun getName(): String? {
            return this.name
        }

        override fun getNationalIdNumber(): String? {
            return this.nationalIdNumber
        }

        override fun getNationality(): Country? {
            return this.nationality
        }

        override fun getPassengerType(): PassengerGender? {
            return this.passengerType
        }

        override fun getSurname(): String? {
            return this.surname
        }

        override fun isComplete(): Boolean {
            return this.valid
        }

        override fun setBirthDate(birthDate: DateWrapper?) {
            this.birthDate = birthDate
        }

        override fun setDocumentExpireDate(documentExpireDate: DateWrapper?) {
            this.documentExpireDate = documentExpireDate
        }

        override fun setDocumentNumber(documentNumber: String?) {
            this.documentNumber = documentNumber
        }

        override fun setDocumentPlace(documentPlace: Country?) {
            this.documentPlace = documentPlace
        }

        override fun setDocumentType(documentType: StringPair?) {
            this.documentType = documentType
        }

        override fun setGender(gender: PassengerGender?) {
            this.gender = gender
        }

        override fun setFirstName(firstName: String?) {
            this.name = firstName
        }

        override fun setNationalIdNumber(nationalIdNumber: String?) {
            this.nationalIdNumber = nationalIdNumber
        }

        override fun setNationality(nationality: Country?) {
            this.nationality = nationality
        }

        override fun setSurname(surname: String?) {
            this.surname = surname
        }
    }

    /**
     * Compares the raw stored value against each entry's raw value and takes the first entry that
     * matches. With two entries sharing a value, the earlier one wins. Placeholders are formatted
     * only after the match, so the formatting cannot cause or prevent a match.
     */
    private fun findDocumentType(
        apisTypeListResponse: GetApisTypeListResponse?,
        documentTypeValue: String?
    ): StringPair? {
        return documentTypeValue?.let {
            apisTypeListResponse?.documentTypeList?.let {
                it.firstOrNull { documentType ->
                    documentType.value == documentTypeValue
                }?.let {
                    // Name comes first and value second. toPassportRequest later sends the second
                    // item back as the document type.
                    StringPair(it.name.formatPlaceholders(), it.value.formatPlaceholders())
                }
            }
        }
    }

    fun createPassportModel(
        passportInfo: MemberPassport?,
        apisTypeListResponse: GetApisTypeListResponse?
    ): PassengerFormData {
        // The presence of the passport decides the class. For a null passport the response
        // argument is ignored and an empty form is returned.
        return passportInfo?.let { PassportInfoFormModel(it, apisTypeListResponse) }
            ?: PassportDetailsFormModel()
    }

    fun createSavedPassportModel(
        passportInfo: UpdateMemberPassport?,
        apisTypeListResponse: GetApisTypeListResponse?
    ): PassengerFormData {
        // Same choice as createPassportModel, for a passport already in update form.
        return passportInfo?.let { SavedPassportFormModel(it, apisTypeListResponse) }
            ?: PassportDetailsFormModel()
    }

    fun toPassportRequest(
        passportFormModel: PassengerFormData,
        sequenceId: Long?
    ): UpdateMemberPassportType {
        // The document number must be non-null, because the not-null assertion throws
        // NullPointerException on a form without one. Every other field may be null. The gender
        // and dates are converted only when present, the countries are sent as their codes, and
        // sequenceId is passed through unchanged.
        return UpdateMemberPassportType(
            passportFormModel.getDocumentNumber()!!,
            passportFormModel.getName(),
            passportFormModel.getSurname(),
            passportFormModel.getGender()?.toGender(),
            passportFormModel.getBirthDate()?.toLocalDateTime(),
            passportFormModel.getNationality()?.code,
            passportFormModel.getDocumentType()?.getSecond(),
            passportFormModel.getDocumentPlace()?.code,
            passportFormModel.getDocumentExpireDate()?.toLocalDateTime(),
            sequenceId
        )
    }
}
