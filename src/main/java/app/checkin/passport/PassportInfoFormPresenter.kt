/*
 * Drives the passport step of check-in: it prefills the form from the logged-in member or one of
 * their contacts, records what was loaded, and tells the parent whether to offer saving the
 * passport. refreshForm sets fieldsEnabled, isSavedFormAvailable and the passport flags, fills the
 * form, takes lastSnapshot, fills the view and then reads autoFillType. onFormUpdated and
 * notifyPassportInfoUpdate read those flags, so they only behave as intended after refreshForm has
 * run. For guests, autoFillType decides whether a reuse-of-data prompt is shown, and autoFillForm
 * copies stored APIS data into the view. The parent must implement PassportInfoUpdateListener
 * whenever a save-visibility update is sent.
 */
package app.checkin.passport

import analytics2.AnalyticsTracker
import api.dto.DocumentType
import app.booking.model.StringPair
import app.checkin.CheckinSsrManager
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.MemberPassport
import app.model3.PassengerApisData
import app.model3.PgsMemberProfile
import app.session.SessionManager2
import app.util4.equalsNormalized
import app.util4.isTrue
import checkin.passenger.PassengerVisaPresenter
import com.lorberix.mea.pegasus.api.model.PassportAutoFill
import com.renbefen.pegasus.R
import country.CountryManager

class PassportInfoFormPresenter : PassportFormPresenter() {

    /**
     * Copied from isNationalityCheckRequired in refreshForm; while false, findLoggedMemberPassport
     * returns null and no save visibility is pushed.
     */
    internal var isSavedFormAvailable: Boolean = false
    /**
     * Form values captured in refreshForm after any member prefill, so prefilled values count as
     * unchanged when onFormUpdated compares later edits against them.
     */
    internal val lastSnapshot = InitialPassportFormModel()

    /**
     * Written only through setAutoFillEnabled; when true, the change handlers below open the date
     * picker for values that differ from the stored APIS data.
     */
    private var autoFillEnabled: Boolean = false

    /**
     * Written both inside findLoggedMemberPassport (passport info present) and in refreshForm
     * (nationality present), so its value comes from whichever ran last.
     */
    private var hasLoggedMemberPassport: Boolean = false
    /**
     * Set to true only in refreshForm when the form already has a document type, and never reset
     * here.
     */
    private var hasPassportData: Boolean = false
    private var passportVisible: Boolean = false
    /**
     * Once true, onFormUpdated stops sending updates for the rest of this presenter's life.
     */
    private var listenerNotified: Boolean = false

    /**
     * Stays null until the end of the first refreshForm.
     */
    var autoFillType: PassportAutoFill? = null

    /**
     * Returns null when the parent is not a PassengerVisaPresenter or reports a negative index;
     * otherwise it indexes the non-infant passenger list.
     */
    fun getCurrentPassenger(): PassengerApisData? {
        val passengerIndex = (parent as? PassengerVisaPresenter)?.getPassengerIndex()
        return if (passengerIndex != null && passengerIndex >= 0) {
            CheckinSsrManager.getNonInfantPassengers()[passengerIndex].apisData
        } else {
            null
        }
    }

    override fun refreshForm() {
        val loggedMember = SessionManager2.getInstance().getMemberProfile()

        // Fields are editable only when the passenger is the logged member or one of their
        // contacts.
        fieldsEnabled = isLoggedPassengerMatch(loggedMember)

        // Must be set before findLoggedMemberPassport runs, because that lookup returns null while
        // this flag is false.
        isSavedFormAvailable = isNationalityCheckRequired

        val loggedPassenger = findLoggedMemberPassport(loggedMember)
        // Overrides the value findLoggedMemberPassport just wrote; for example, passport info
        // without a nationality leaves this false.
        hasLoggedMemberPassport = loggedPassenger?.nationality != null

        // An existing document type means the form already holds passport data, so member data is
        // not written over it.
        if (formModel.getDocumentType() != null) hasPassportData = true else autoFillFromLoggedMember()

        lastSnapshot.gender = formModel.getGender()
        lastSnapshot.birthDate = formModel.getBirthDate()
        lastSnapshot.nationality = formModel.getNationality()
        lastSnapshot.documentType = formModel.getDocumentType()
        lastSnapshot.documentPlace = formModel.getDocumentPlace()
        // Stored as "" when null, matching the `?: ""` used on the form side in onFormUpdated.
        lastSnapshot.documentNumber = formModel.getDocumentNumber() ?: ""
        lastSnapshot.documentExpireDate = formModel.getDocumentExpireDate()

        // Save visibility and the nationality-dependent fields are refreshed only once a
        // nationality code is known.
        if (formModel.getNationality()?.icaoCode != null) {
            notifyPassportInfoUpdate()

            updateNationalityFields()
            updateNationalityVisibility()
        }
        getView().fillFromPassengerData(formModel, shouldSkipAutoFill(), isIdentityScanAvailable)
        // Out-of-range indexes give null rather than throwing.
        autoFillType = CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.passportAutoFill
    }

    /**
     * Returns null unless the passenger matches and isSavedFormAvailable is set. The member's own
     * passport is checked first, then the first contact whose name and surname match. It also
     * updates hasLoggedMemberPassport, and its passport fields may all be null when no passport
     * info is stored.
     */
    fun findLoggedMemberPassport(loggedMember: PgsMemberProfile?): MemberPassport? {
        if (isLoggedPassengerMatch(loggedMember) && isSavedFormAvailable) {
            val passenger = getCurrentPassenger()

            if (passenger?.name.equalsNormalized(loggedMember?.member?.name) && passenger?.surname.equalsNormalized(loggedMember?.member?.surname)) {
                // Current passenger is the logged member himself
                hasLoggedMemberPassport = loggedMember?.passportInfo != null
                // The member's own passport carries no contact id, so the last argument is null.
                return MemberPassport(
                        loggedMember?.passportInfo?.documentNumber,
                        loggedMember?.member?.name,
                        loggedMember?.member?.surname,
                        loggedMember?.passportInfo?.gender,
                        loggedMember?.passportInfo?.birthDate,
                        loggedMember?.passportInfo?.nationality,
                        loggedMember?.passportInfo?.documentType,
                        loggedMember?.passportInfo?.documentPlace,
                        loggedMember?.passportInfo?.documentExpireDate,
                        null
                )
            }

            loggedMember?.memberContactList?.forEach { memberContact ->
                // Current passenger is one of the member contact
                if (memberContact.name.equalsNormalized(passenger?.name) && memberContact.surname.equalsNormalized(passenger?.surname)) {
                    hasLoggedMemberPassport = memberContact.passportInfo != null
                    // Returning from inside forEach leaves the whole function at the first
                    // matching contact.
                    return MemberPassport(
                            memberContact.passportInfo?.documentNumber,
                            memberContact.name,
                            memberContact.surname,
                            memberContact.passportInfo?.gender,
                            memberContact.passportInfo?.birthDate,
                            memberContact.passportInfo?.nationality,
                            memberContact.passportInfo?.documentType,
                            memberContact.passportInfo?.documentPlace,
                            memberContact.passportInfo?.documentExpireDate,
                            memberContact.seqId
                    )
                }
            }
        }

        return null
    }

    /**
     * Looks only at contacts, so it returns null when the passenger is the logged member themself.
     */
    internal fun getMatchedMemberId(): Long? {
        val memberContactList = SessionManager2.getInstance().getMemberProfile()?.memberContactList
        val passenger = getCurrentPassenger()
        return memberContactList?.find { it ->
            it.name.equalsNormalized(passenger?.name).isTrue() && it.surname.equalsNormalized(passenger?.surname).isTrue()
        }?.seqId
    }

    /**
     * Returns true if the member's own name and surname match, or if any contact with non-null
     * name and surname matches. A null member gives false.
     */
    internal fun isLoggedPassengerMatch(loggedMember: PgsMemberProfile?): Boolean {
        val passenger = getCurrentPassenger()
        // Null when there is no member or member name; in that case control falls through to the
        // contact loop.
        val loggedName = if (loggedMember != null && loggedMember.member?.name != null) loggedMember.member?.name.equalsNormalized(passenger?.name) else null
        if (loggedName.isTrue()) {
            val loggedSurname = if (loggedMember != null && loggedMember.member?.surname != null) loggedMember.member?.surname.equalsNormalized(passenger?.surname) else null
            if (loggedSurname.isTrue()) {
                return true
            }
        }

        loggedMember?.memberContactList?.forEach { member ->
            if (member.name != null && member.name.equalsNormalized(passenger?.name) && member.surname != null && member.surname.equalsNormalized(passenger?.surname)) {
                return true
            }
        }

        return false
    }

    /**
     * Acts only while fields are enabled, a saved form is available and no one-time notification
     * has been sent.
     */
    override fun onFormUpdated() {
        if (fieldsEnabled && isSavedFormAvailable && !listenerNotified) {
            when {
                // With no passport anywhere, the save option is shown once and listenerNotified
                // blocks every later update.
                !hasPassportData && !hasLoggedMemberPassport -> {
                    listenerNotified = true
                    passportVisible = true
                    (parent as PassportInfoUpdateListener).setSaveVisibility(passportVisible, listenerNotified)
                }
                // Form data and a stored passport both exist, so nothing is sent.
                hasPassportData && hasLoggedMemberPassport -> {
                }
                // Fields are compared by value, ICAO code or pair value rather than by object, so
                // equal but re-created objects still count as unchanged.
                lastSnapshot.gender?.value == formModel.getGender()?.value
                        && lastSnapshot.birthDate == formModel.getBirthDate()
                        && lastSnapshot.nationality?.icaoCode == formModel.getNationality()?.icaoCode
                        && lastSnapshot.documentPlace?.icaoCode == formModel.getDocumentPlace()?.icaoCode
                        && lastSnapshot.documentType?.getSecond() == formModel.getDocumentType()?.getSecond()
                        && lastSnapshot.documentNumber == (formModel.getDocumentNumber() ?: "")
                        && lastSnapshot.documentExpireDate == formModel.getDocumentExpireDate() -> {
                    (parent as PassportInfoUpdateListener).setSaveVisibility(false, true)
                }
                else -> (parent as PassportInfoUpdateListener).setSaveVisibility(true, false)
            }
        }
    }

    internal fun applySaveFlag(save: Boolean) {
        // Does nothing when the index is out of range or the passenger has no APIS data.
        CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apisData?.autoPassportSave = save
    }

    override fun notifyPassportInfoUpdate() {
        if (fieldsEnabled && isSavedFormAvailable) {
            // Set even when neither branch below calls the listener.
            passportVisible = true
            if (hasPassportData && !hasLoggedMemberPassport) {
                listenerNotified = true
                (parent as PassportInfoUpdateListener).setSaveVisibility(passportVisible, listenerNotified)
            } else if (hasPassportData && hasLoggedMemberPassport) {
                (parent as PassportInfoUpdateListener).setSaveVisibility(passportVisible, listenerNotified)
            }
        }
    }

    internal fun autoFillIfEligible() {
        // Only guests without a member profile, and only when a nationality check is required.
        if (!SessionManager2.getInstance().hasMemberProfile() && isNationalityCheckRequired) {
            if (autoFillType == PassportAutoFill.PASSIVE_PASSPORT || autoFillType == PassportAutoFill.ACTIVE_PASSPORT) {
                // show reuse of data options
                showReuseOfDataPrompt()
                showAutoFillMessage()
            } else if (autoFillType == PassportAutoFill.APPROVAL_NEEDED) {
                getView().resetForm()
                getView().clearDocumentFields()
            }
        }
    }

    fun showReuseOfDataPrompt() {
        getView().setDocumentFieldsVisibility(true, true, true)
        getView().setDocumentTypeVisible(true)
    }

    internal fun showAutoFillMessage() {
        // Only the active and passive cases change the view; each passes its own message and
        // button text.
        when (autoFillType) {
            PassportAutoFill.ACTIVE_PASSPORT -> {
                getView().setFieldVisibility(
                        true,
                        LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_activePassportDetailsAvailable_text),
                        LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_activePassportFillForm_button)
                )
            }
            PassportAutoFill.PASSIVE_PASSPORT -> {
                getView().setFieldVisibility(
                        true,
                        LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_inactivePassportDetailsAvailable_text),
                        LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_inactivePassportFillForm_button)
                )
            }
            PassportAutoFill.APPROVAL_NEEDED, PassportAutoFill.NO_CHANGE, null -> {
            }
        }
    }

    internal fun refreshFormIfAutoFilled() {
        if (autoFillEnabled) {
            getView().showDatePicker()
        }
    }

    /**
     * With a stored number, a different typed value, a guest auto-fill type and auto-fill enabled,
     * the edit is not applied and the date picker opens. For example, stored "A1" and typed "A12"
     * opens the picker. Any other case, including a missing passenger, applies the number and
     * re-runs the change check.
     */
    override fun onDocumentNumberChanged(documentNumber: String?) {
        val passenger = CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apisData
        if (passenger?.documentNumber != documentNumber && passenger?.documentNumber != null && isAutoFillPassport && autoFillEnabled) {
            getView()?.showDatePicker()
        } else {
            formModel.setNationalIdNumber(documentNumber)
            setDocumentNumber(documentNumber ?: "")
            onFormUpdated()
        }
    }

    /**
     * Only opens the picker and never writes the country to the form; a missing passenger also
     * counts as different.
     */
    internal fun onCountryChanged(country: Country) {
        val passenger = CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apisData
        if (passenger?.documentPlace != country.icaoCode && autoFillEnabled) {
            getView()?.showDatePicker()
        }
    }

    internal fun onResidenceCountryChanged(country: Country) {
        val passenger = CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apisData
        // Compared against the stored nationality code; the view is told with true here, and with
        // false for document type changes.
        if (passenger?.nationality != country.icaoCode && autoFillEnabled) {
            getView()?.notifyNationalityChanged(true)
            getView()?.showDatePicker()
        }
    }

    internal fun onDocumentTypeChanged(documentType: StringPair) {
        val passenger = CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apisData
        if (passenger?.documentType != documentType.getSecond() && autoFillEnabled) {
            getView()?.notifyNationalityChanged(false)
            getView()?.showDatePicker()
        }
    }

    /**
     * Returns the first entry whose value matches as (name, value), or ("", "") when no list or no
     * match exists.
     */
    fun getDocumentTypePair(documentTypeValue: String?): StringPair {
        val documentTypeListResponse = CheckinSsrManager.checkinInfo.apisTypeList
        var documentType: DocumentType? = null
        val documentTypeList = documentTypeListResponse?.documentTypeList
        if (documentTypeListResponse != null && documentTypeList != null) {
            for (type in documentTypeList) {
                if (type.value == documentTypeValue) {
                    documentType = type
                    break
                }
            }
        }
        return StringPair(documentType?.name ?: "", documentType?.value ?: "")
    }

    internal fun autoFillForm() {
        AnalyticsTracker.trackEvent("ROD Auto Fill The Form")

        CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apply {
            // Only passive passports get the save flag forced on before filling.
            if (passportAutoFill == PassportAutoFill.PASSIVE_PASSPORT) {
                apisData?.autoPassportSave = true
            }
        }

        val apisData = CheckinSsrManager.checkinInfo.passengers.getOrNull(documentTypeIndex)?.apisData
        apisData?.let {
            getView().apply {
                // Country and document-type names that cannot be resolved become blank strings.
                populateDocumentFields(
                        CountryManager.findCountryByName(it.nationality)?.name ?: "",
                        getDocumentTypePair(it.documentType).getFirst(),
                        CountryManager.findCountryByName(it.documentPlace)?.name ?: "",
                        it.documentExpireDate, it.documentNumber ?: ""
                )
            }
        }

        // Called even when no APIS data was found.
        getView().showValidationErrors()
    }

    internal fun clearPassengerSelection() {
        (parent as? PassengerVisaPresenter)?.showScanPrompt()
    }

    internal fun openPrivacyRulesUrl() {
        // open privacy rules link
        getView().openUrl(LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_pegasusPrivacyRules_url))
    }

    internal fun setAutoFillEnabled(value: Boolean) {
        this.autoFillEnabled = value
    }

    /**
     * A manual change (autoFilled false) clears the parent's passenger info; autofill paths pass
     * true to keep it.
     */
    override fun updateDocumentTypeState(pair: StringPair, autoFilled: Boolean) {
        super.updateDocumentTypeState(pair, autoFilled)

        if (!autoFilled) {
            (parent as? PassengerVisaPresenter)?.clearPassengerInfo()
        }
    }

    /**
     * Same guest and auto-fill type condition as the first branch of autoFillIfEligible.
     */
    internal val isAutoFillPassport: Boolean
        get() = !SessionManager2.getInstance().hasMemberProfile() &&
                (autoFillType == PassportAutoFill.ACTIVE_PASSPORT || autoFillType == PassportAutoFill.PASSIVE_PASSPORT)

    /**
     * Applies a matched passport only when it has a document type. The document number is also
     * written as the national ID number, and the name itself is not set.
     */
    fun autoFillFromLoggedMember() {
        val loggedMember = SessionManager2.getInstance().getMemberProfile()
        val loggedPassenger = findLoggedMemberPassport(loggedMember)

        if (loggedPassenger?.documentType != null) {
            formModel.setSurname(loggedPassenger.surname)
            formModel.setDocumentNumber(loggedPassenger.documentNumber)
            formModel.setGender(loggedPassenger.gender)
            formModel.setDocumentExpireDate(loggedPassenger.documentExpireDate)

            formModel.setBirthDate(loggedPassenger.birthDate)
            formModel.setGender(loggedPassenger.gender)
            formModel.setNationalIdNumber(loggedPassenger.documentNumber)

            handleNationalitySelection(CountryManager.findCountryByCode(loggedPassenger.nationality))
            setNationality(CountryManager.findCountryByCode(loggedPassenger.nationality))

            // Applied last with autoFilled true, so the parent's passenger info is kept.
            updateDocumentTypeState(getDocumentTypePair(loggedPassenger.documentType), true)
        }
    }
}
