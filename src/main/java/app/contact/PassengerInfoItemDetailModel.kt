/*
 * Holds one passenger's editable booking form: identity, contact and SMS receivers, marketing
 * consent, travel document (APIS) fields and HES code. The same state is turned into several
 * outgoing shapes: the contact form model, the API Passenger, ApisData or ApisDetailedData, and
 * MemberContact. Consent defaults, member lookups and the consent checks read the signed-in member
 * profile from SessionManager2 when they run, so their results follow the current session rather
 * than a stored copy. The conversions only read the fields and change nothing.
 */
package app.contact

import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import api.dto.ApisData
import api.dto.ApisDetailedData
import api.dto.MemberContact
import api.dto.Passenger
import app.booking.apis.ApisInformation
import app.booking.prm.PGSPrm
import app.util4.isTrue
import app.util4.capitalizeFirst
import app.reservation.SsrFlowManager
import ticketinfo.presenter.TicketInfoStore
import obnolio.ObnoLioItemModel
import app.date.DateWrapper
import app.model3.Country
import app.model3.FareAmount
import app.model3.MemberPassport
import app.model3.PassengerGender
import app.model3.PhoneNumber
import app.session.SessionManager2
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize

/**
 * Marketing SMS and email defaults are computed only when the constructor runs without those
 * arguments; copy() passes the current values, so a copy does not re-read the session.
 */
@Parcelize
data class PassengerInfoItemDetailModel(
    override var index: Int = 0,
    override var title: String = "",
    override var formType: FormType = FormType.ADULT,
    var indexInGroup: Int = 0,
    override var valid: Boolean = false,
    override var enabled: Boolean = false,
    override var expanded: Boolean = false,
    override var iconDrawable: Int = R.drawable.ic_passenger_item_disabled,
    override var shown: Boolean = false,
    override var iconType: IconType = IconType.PASSENGER,
    override var smartContactsUpdateNeeded: Boolean = false,

    override var name: String = "",
    override var surname: String = "",
    override var phoneNumber: PhoneNumber? = null,
    override var email: String = "",
    override var country: Country = Country(),
    override var initialCountry: Country = Country(),
    override var sendSmsChecked: Boolean = false,
    override var smsPrice: FareAmount = FareAmount(),
    override var smsPriceText: String = "",
    override val smsReceiverList: List<PhoneNumber> = listOf(),
    override var addNewReceiverEnabled: Boolean = true,
    override var areaCodeRequestOwnerIndex: Int = -1,

    override var marketingSmsChecked: Boolean = SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsSms.isTrue(),
    override var marketingEmailChecked: Boolean = SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsEmail.isTrue(),
    override var subtitle: String? = null,
    var toggleButtonActivated: Boolean = false,
    var saveContact: Boolean = false,

    var passengerId: String = "",
    var dateOfBirth: DateWrapper = DateWrapper(),
    var gender: PassengerGender = PassengerGender(Gender.U),
    var nationality: app.model3.Passenger.Nationality = app.model3.Passenger.Nationality.TURKISH_CITIZEN,
    var nationalId: String = "",
    var apisInformation: ApisInformation = ApisInformation(),
    var linkedChildId: String? = null,
    var responsibleAdultPassengerId: String? = null,
    var passengerType: String? = null,
    var ffMember: Boolean = false,

    var passportNationality: String? = null,
    var operationType: PassportOperationType? = null,
    var passportSaveUpdateChecked: Boolean = false,
    var apisNeeded: Boolean = false,
    var membershipValidated: Boolean = false,

    var smartContacts: ArrayList<ObnoLioItemModel>? = null,
    var passportInfo: MemberPassport? = null,
    var prmData: PGSPrm? = null,

    var checkHesCode: Boolean = false,
    var hesCode: String = "",
    var passportNoFromHesArea: String? = null,
    var isMember: Boolean = false,
    // The first passenger of the booking leads it, may represent the signed-in member and may
    // save a passport.
    var isLead: Boolean = false,
    var isRepresentative: Boolean = false,
    var hasPassportEnabled: Boolean = false,
    // Set while the form is the contact's, whose phone number is then required.
    var phoneRequired: Boolean = false
) : PassengerInfoItem {

    /** A Turkish citizen gives the national id (TCKN). */
    val isTcknRequired: Boolean
        get() = nationality == app.model3.Passenger.Nationality.TURKISH_CITIZEN


    // Infant status comes only from formType, while toApiModel chooses the responsible adult from
    // the gender value instead.
    fun isInfant() = formType == FormType.INFANT

    fun isAdultOrSoldier() = formType == FormType.ADULT || formType == FormType.SOLDIER

    fun hasPrmData() = prmData != null

    fun hasContactData() = !smartContacts.isNullOrEmpty()

    // The receiver limit is three; a list of exactly three is full.
    fun isSmsReceiverListFull() = smsReceiverList.size == 3

    // Adding is allowed only while fewer than three receivers exist.
    fun canAddSmsReceiver() = smsReceiverList.size < 3

    fun isEmptySmsReceivers() = smsReceiverList.isEmpty()

    // A gender whose toGender() is null also counts as known, because null differs from Gender.I;
    // with HES checking off the result is always false.
    fun isHesGenderKnown() = checkHesCode && gender.toGender() != Gender.I

    // Any one of the three conditions skips the APIS flow: booking navigation, a disabled route,
    // or HES checking being on.
    fun isApisFlowSkipped() = SsrFlowManager.isNavigationFlowBooking() || !TicketInfoStore.isRouteEnabled() || checkHesCode

    // Reads the SMS campaign consent; it is true when that consent is not true, which includes
    // having no signed-in member profile.
    fun isApisNeededForMember() = !SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsSms.isTrue()

    // True when either the SMS or the email consent is missing.
    fun isChannelDisabled() = isApisNeededForMember() || isLoyaltyEmailDisabled()

    // Like the SMS check, a missing profile counts as disabled.
    fun isLoyaltyEmailDisabled() = !SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsEmail.isTrue()

    // Matches the member by name and surname in the session and returns null when there is no
    // match; each call looks it up again.
    fun getSeqId(): Long? = SessionManager2.instance.findIdByName(name, surname)

    // Full phone number, only when the phone number's country is valid
    fun getHesCodeIfValid() = phoneNumber?.takeIf { it.isValidCountry }?.fullNumber

    // Arguments are positional, so their order must follow ContactInfoItemDetailModel's
    // constructor. A null smartContacts becomes an empty list, and the last argument is computed
    // by isHesGenderKnown.
    fun toContactInfoItemDetailModel(): ContactInfoItemDetailModel {
        return ContactInfoItemDetailModel(
            index,
            title,
            formType,
            indexInGroup,
            valid,
            enabled,
            expanded,
            iconDrawable,
            shown,
            iconType,
            smartContactsUpdateNeeded,

            name,
            surname,
            phoneNumber,
            email,
            country,
            sendSmsChecked,
            smsPrice,
            smsPriceText,
            smsReceiverList,
            addNewReceiverEnabled,

            marketingSmsChecked,
            marketingEmailChecked,
            areaCodeRequestOwnerIndex,
            initialCountry,
            subtitle,

            smartContacts ?: ArrayList(),
            checkHesCode,
            isHesGenderKnown()
        )
    }

    // APIS detail is built only when apisNeeded is set; otherwise the passenger carries null.
    fun toApiModel(): Passenger {
        val apisDetailedData = if (apisNeeded) toApisDetailedData() else null
        // Gender falls back to U. "MI" is sent only for soldiers, and the responsible adult id
        // only when the gender value is "I". An empty nationalId becomes null, and only trailing
        // spaces are trimmed from the names.
        return Passenger(
            gender.toGender() ?: Gender.U,
            passengerId,
            dateOfBirth.toLocalDate(),
            if (formType == FormType.SOLDIER) "MI" else null,
            if (gender.value == "I") responsibleAdultPassengerId else null,
            if (nationalId.isEmpty()) null else nationalId,
            getHesCodeIfValid(),
            apisDetailedData,
            null,
            null,
            null,
            null,
            phoneNumber?.toModel(),
            name.trimEnd(),
            surname.trimEnd(),
            null,
            null
        )
    }

    // First name and surname, each passed through capitalizeFirst and joined by one space.
    fun getFullNameLabel(): String {
        return "${capitalizeFirst(name)} ${capitalizeFirst(surname)}"
    }

    // Keeps only the first character of the capitalized surname and adds a dot, so an empty
    // surname leaves just ".".
    fun getShortNameLabel(): String {
        return "${capitalizeFirst(name)} ${capitalizeFirst(surname).take(1)}."
    }

    fun toApisData(): ApisData {
        // Both dates are forced with !!, so a birth date or last effective date that gives no
        // LocalDate throws. The surname is trimmed but the name is not, and a missing nationality
        // or document place name becomes "".
        return ApisData(
            dateOfBirth.toLocalDate()!!,
            gender.toGender() ?: Gender.U,
            passengerId,
            name,
            surname.trimEnd(),
            apisInformation.nationality.name ?: "",
            apisInformation.lastEffectiveDate.toLocalDate()!!,
            apisInformation.documentNumber,
            apisInformation.documentPlace.name ?: "",
            apisInformation.documentType.getSecond(),
            if (nationalId.isEmpty()) null else nationalId,
            apisInformation.nationality.code,
            operationType,
            getSeqId(),
            apisInformation.documentPlace.code,
            null,
            null
        )
    }

    fun toApisDetailedData(): ApisDetailedData {
        // Unlike toApisData, the dates may be null, the surname is not trimmed and the document
        // place name is passed through unchanged.
        return ApisDetailedData(
            dateOfBirth.toLocalDate(),
            gender.toGender() ?: Gender.U,
            passengerId,
            name,
            surname,
            apisInformation.nationality.name ?: "",
            apisInformation.lastEffectiveDate.toLocalDate(),
            apisInformation.documentNumber,
            apisInformation.documentPlace.name,
            apisInformation.documentType.getSecond(),
            if (nationalId.isEmpty()) null else nationalId,
            apisInformation.nationality.code,
            operationType,
            getSeqId(),
            apisInformation.documentPlace.code,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    fun getSeqIdPassenger(seqId: Long?): MemberContact? {
        // Without a sequence id there is nothing to look up.
        if (seqId == null) return null
        val item = SessionManager2.instance.findMemberBySeqId(seqId)
        // Returns null when the session has no member with this id. Otherwise the stored member is
        // overlaid with this form's name, gender, birth date, phone and HES code, and an empty
        // nationalId becomes null.
        return item?.copy(
            name = this.name,
            surname = this.surname,
            sex = this.gender,
            birthDate = this.dateOfBirth,
            ssn = this.nationalId.ifEmpty { null },
            phone = this.phoneNumber,
            hesCode = hesCode
        )?.toApiContact()
    }

    // The defaults query the session at call time, so callers that already hold the token or the
    // sequence id can pass them and skip the lookup.
    fun toMemberContact(
        memberId: String? = SessionManager2.instance.findTokenByName(this.name, this.surname),
        seqId: Long? = getSeqId()
    ): MemberContact {
        // Email is passed through even when empty, while an empty nationalId becomes null.
        return MemberContact(
            memberId,
            seqId,
            name,
            surname,
            gender.toGender(),
            dateOfBirth.toLocalDateTime(),
            nationalId.ifEmpty { null },
            phoneNumber?.toModel(),
            null,
            email,
            null,
            null,
            hesCode
        )
    }
}
