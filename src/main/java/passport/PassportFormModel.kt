/*
 * Holds a member's editable passport fields as a value type. It can be filled from a
 * MemberPassport, which maps country codes to Country objects and the document type code to a
 * name/value pair. It compares, hashes and prints by all nine fields, and because equals and
 * hashCode use the same fields, equal forms give equal hashes.
 */
package passport

import app.booking.model.StringPair
import country.CountryManager
import app.date.DateWrapper
import api.dto.DocumentType
import app.model3.Country
import app.model3.MemberPassport
import app.model3.PassengerGender
import ticketinfo.presenter.TicketInfoStore

class PassportFormModel(
    var name: String? = null,
    var surname: String? = null,
    var gender: PassengerGender? = null,
    var birthDate: DateWrapper? = null,
    var nationality: Country? = null,
    var documentType: StringPair? = null,
    var documentPlace: Country? = null,
    var documentNumber: String? = null,
    var documentExpireDate: DateWrapper? = null
) {
    /**
     * A null passport leaves the plain fields null, but documentType still gets a StringPair,
     * because findDocumentType always returns one. The two country fields come from CountryManager
     * lookups of the stored codes.
     */
    constructor(passportInfo: MemberPassport?) : this() {
        val instance = CountryManager
        this.name = passportInfo?.name
        this.surname = passportInfo?.surname
        this.gender = passportInfo?.gender
        this.birthDate = passportInfo?.birthDate
        this.nationality = instance.findCountryByCode(passportInfo?.nationality)
        this.documentType = findDocumentType(passportInfo?.documentType)
        this.documentPlace = instance.findCountryByCode(passportInfo?.documentPlace)
        this.documentNumber = passportInfo?.documentNumber
        this.documentExpireDate = passportInfo?.documentExpireDate
    }

    override fun hashCode(): Int {
        // Folds the nine field hashes with multiplier 31 in declaration order. A null field adds
        // 0, because Kotlin's hashCode on null returns 0, so a form with every field null hashes
        // to 0.
        return (((((((((((((((((0 * 31) + this.name.hashCode()) * 31) + this.surname.hashCode()) * 31) + this.gender.hashCode()) * 31) + this.birthDate.hashCode()) * 31) + this.nationality.hashCode()) * 31) + this.documentType.hashCode()) * 31) + this.documentPlace.hashCode()) * 31) + this.documentNumber.hashCode()) * 31) + this.documentExpireDate.hashCode()
    }

    /**
     * Fields are compared with ==, so each uses its own equals, and a null field equals only
     * another null field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PassportFormModel) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.surname != other.surname) {
            return false
        }
        if (this.gender != other.gender) {
            return false
        }
        if (this.birthDate != other.birthDate) {
            return false
        }
        if (this.nationality != other.nationality) {
            return false
        }
        if (this.documentType != other.documentType) {
            return false
        }
        if (this.documentPlace != other.documentPlace) {
            return false
        }
        return (
            (this.documentNumber == other.documentNumber) &&
                (this.documentExpireDate == other.documentExpireDate)
        )
    }

    override fun toString(): String {
        return (
            "PassportFormModel(name=" +
                name +
                ", surname=" +
                surname +
                ", gender=" +
                gender +
                ", birthDate=" +
                birthDate +
                ", nationality=" +
                nationality +
                ", documentType=" +
                documentType +
                ", documentPlace=" +
                documentPlace +
                ", documentNumber=" +
                documentNumber +
                ", documentExpireDate=" +
                documentExpireDate +
                ")"
            )
    }

    companion object {
        // Uses the first document type whose value matches.
        private fun findDocumentType(documentTypeValue: String?): StringPair {
            var documentType: DocumentType? = null
            for (types in TicketInfoStore.documentTypeList) {
                if (types.value == documentTypeValue) {
                    documentType = types
                    break
                }
            }
            return StringPair(documentType?.name ?: "", documentType?.value ?: "")
        }
    }
}
