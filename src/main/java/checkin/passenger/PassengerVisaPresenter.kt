/*
 * Drives a passenger's visa and travel-document step in check-in. It reads and writes the selected
 * passenger's model in CheckinInfoManager.checkinInfo, chosen by the view's index, and pushes the
 * results back to the view. Picker results come back through onActivityResultReceived using the
 * request codes the pickers were opened with. Scans come back through onDocumentScanned, where the
 * view's selected index (0 or 1) picks passport or visa handling. updateVisaRequirement may call
 * requestVisaAllowance, which disables the parent's next button; onVisaAllowanceResponse or
 * onDialogError (tag "TAG_VISA_ALLOWANCE") re-enables it, and a PassportInfoFormPresenter child
 * handles document types, validation and scan mapping.
 */
package checkin.passenger

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import analytics2.AnalyticsTracker

import api.dto.CheckinVisaAllowanceRequest
import api.dto.CheckinVisaAllowanceResponse

import app.core.DialogListener

import app.base.dialog.BaseDialogPresenter

import app.booking.model.PassengerDetails as PGSCheckinPassengerInfo

import app.checkin.CheckinSsrManager as CheckinInfoManager

import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum
import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults

import country.CountryManager

import app.document.DocumentDataMapper

import org.greenrobot.eventbus.Subscribe

import app.localization.LocalizedStrings

import app.model3.Country as PGSCountry
import app.model3.PGSVisaType
import app.model3.PassengerApisData


import app.network3.RetrofitProvider
import app.network3.ServiceError2 as ViewError

import checkin4.PassengerInfoListener as CheckinPassengerInfoOwner
import checkin4.CheckinPresenter as CheckinPassengerInfoPresenter

import app.checkin.passport.PassengerDataHolder
import app.checkin.passport.PassportInfoFormPresenter
import app.checkin.passport.PassportInfoUpdateListener

import app.common.search.SearchItem

import app.util4.isNotNullOrEmpty
import app.util4.orFalse
import app.util4.orTrue
import app.util4.orZero

import visa.VisaDetailSelectionItem

/**
 * Also acts as the PassengerDataHolder, so child presenters read and edit the same passengerInfo
 * object held here.
 */
class PassengerVisaPresenter :
    BaseDialogPresenter<CheckinPassengerInfoView>(),
    DialogListener,
    PassportInfoUpdateListener,
    PassengerDataHolder {

    private val nationalityChecker = NationalityChecker()
    /**
     * Read from the view only once. If no view is attached on first access, the value stays -1 for
     * this presenter's lifetime, so a view must be attached before passengerInfo is first touched.
     */
    private val selectedPosition: Int by lazy { getView()?.index ?: -1 }
    /**
     * Fixed on first access to the model at selectedPosition. If that list slot is later replaced,
     * this presenter keeps editing the earlier object.
     */
    val passengerInfo: PGSCheckinPassengerInfo by lazy {
        CheckinInfoManager.checkinInfo.passengerModels[selectedPosition]
    }

    /** True once the passenger has a nationality, chosen or read from the stored APIS data. */
    val isNationalityInitialised: Boolean
        get() = passengerInfo.getNationality() != null

    /**
     * True for a flight out of the domestic region (a fake-domestic check-in counts as domestic):
     * the whole visa form is shown instead of the visa type picker.
     */
    val isOtherRegion: Boolean
        get() = !(CheckinInfoManager.checkinInfo.flight?.domestic == true ||
                CheckinInfoManager.checkinInfo.flight?.checkInInfo?.fakeDomestic == true)

    /** The phone field was shown empty: its country code starts at the passenger's nationality. */
    fun onPhoneFieldShown() {
        // With no nationality yet, the view is left as it is.
        passengerInfo.getNationality()?.let { getView()?.showNationality(it) }
    }
    /**
     * Returns the shared check-in model itself, so a child's edits land in CheckinInfoManager's
     * data.
     */
    override fun getPassengerData(): PGSCheckinPassengerInfo = passengerInfo
    var operationType: PassportOperationType? = null
    var isVisaRequired: Boolean = false
    var isDocumentRequired: Boolean = false

    fun subscribeCountries() {
        // The country with code "TR" is preferred. Without one, the first country is used, so the
        // list must not be empty in that case.
        val disposable = CountryManager.getCountriesOrFetch()
            .s({ countries ->
                if (hasView()) {
                    getView().setInitialCountry(countries.firstOrNull { it.code.equals("TR") }
                        ?: countries.first())
                }
            }, {
                getView()?.generalDialogBuilder?.showGenericErrorDialog()
            })
        // Registered with the base presenter so the subscription is tied to its lifecycle.
        addDisposable(disposable)
    }

    override fun onValidationChanged() {
        // The !! throws if apisTypeList or its documentTypeList is null, so both must be loaded
        // before validation changes are reported.
        getChild(PassportInfoFormPresenter::class.java)?.showDocumentTypePicker(
            CheckinInfoManager.checkinInfo.apisTypeList?.documentTypeList!!
        )
    }

    /**
     * The passport form's validity changed. The form is checked, its errors shown, when the passenger moves on
     * (CheckinPresenter's onNextClicked and onPassengerSelected call updateVisaValidity), not while it is filled in.
     */
    override fun onFormCleared() {
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            // Visa issuing country picker
            65518 -> {
                data?.let {
                    // A missing selection yields an empty Bundle, so the cast below gives null and
                    // no country is applied.
                    val selectedCountry =
                        SearchActivity.getSelectedItem(data)?.data ?: Bundle()
                    // The class loader must be set before getParcelable so the country class can
                    // be resolved while unparcelling.
                    selectedCountry.classLoader = PGSCountry::class.java.classLoader
                    (selectedCountry.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry)?.let { applyNationality(it) }
                }
            }

            // Phone number country code picker
            65502 -> {
                data?.let {
                    SearchActivity.getSelectedItem(data)?.let {
                        // Same request code that openPhoneCountryCodePicker passes, so only
                        // phone-code picks reach here.
                        handlePhoneNationality(it)
                    }
                }
            }
        }
    }

    override fun onNationalitySelected(nationality: PGSCountry) {
        if (nationality != null) {
            // Recomputes the requirement with the default argument, which clears any earlier
            // yes/no visa selection.
            updateVisaRequirement()
        }
        updateHesVisibility()
    }

    override fun setSaveVisibility(visible: Boolean, saveMode: Boolean) {
        getView().setHesVisible(visible, saveMode)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
    }

    fun getCurrentPassengerInfo(): PGSCheckinPassengerInfo = passengerInfo

    fun isNotTurkish(): Boolean {
        // A passenger without a nationality counts as not "TUR", so the result is true.
        return passengerInfo.getNationality()?.let { !isNationality(it, "TUR") }
            ?: kotlin.run { true }
    }

    fun showScanPrompt() {
        getView().showVisaEntry()
    }

    fun getPassengerIndex() = selectedPosition

    fun isVisaNotRequired(): Boolean {
        // A missing passenger at this index, or missing apisData, makes orFalse give false, so the
        // method returns true.
        return !CheckinInfoManager.checkinInfo.passengers.getOrNull(
            selectedPosition
        )?.apisData?.visaEnable.orFalse()
    }

    fun isNationality(nationality: PGSCountry?, vararg nationalityIcaoCode: String): Boolean =
        nationalityChecker.isNationalityIn(nationality, *nationalityIcaoCode)

    fun isAllowedNationality(): Boolean = nationalityChecker.isNationalityVerified()

    fun openPrivacyPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_privacy_url))
    }

    /**
     * Hard cast: the parent must implement the owner listener, or this throws ClassCastException.
     */
    fun openCheckinOwner() {
        (parent as CheckinPassengerInfoOwner).onPassengerInfoChanged(this)
    }

    fun openCheckinRules() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_checkinRules_url))
    }

    fun updatePassengerName() {
        getView().setVisaRequiredAvailable(passengerInfo.getHasVisa())
    }

    fun setVisaAvailability(available: Boolean) {
        // Both flags get the same value, so the later visa-required selection matches availability
        // until updateVisaRequirement clears it.
        passengerInfo.setHasVisa(available)
        passengerInfo.setVisaRequiredSelection(available)
        getView().setVisaTypeEnabled(available)
    }

    fun getDocumentView() =
        getChild(PassportInfoFormPresenter::class.java)?.passportDetails

    fun showVisaTypes() {
        // An unknown passenger id gives no APIS data and an empty list. The current selection is
        // still passed so the view can preselect it.
        val passengerApisData = findPassengerById(passengerInfo.getPassengerId())
        val items = passengerApisData?.visaTypeList?.map {
            VisaDetailSelectionItem(it)
        } ?: emptyList()
        getView().showVisaOptions(
            LocalizedStrings.getString(R.string.visaType_title),
            passengerInfo.getSelectedVisaType()?.let { VisaDetailSelectionItem(it) },
            items,
            true
        )
    }

    fun showVisaEntryTypes() {
        val passengerApisData = findPassengerById(passengerInfo.getPassengerId())
        val items = passengerApisData?.visaEntryTypeList?.map {
            VisaDetailSelectionItem(it)
        } ?: emptyList()
        getView().showVisaOptions(
            LocalizedStrings.getString(R.string.passengerInformation_visaEntryType_label),
            passengerInfo.getSelectedVisaEntryType()?.let { VisaDetailSelectionItem(it) },
            items,
            false
        )
    }

    fun openPhoneCountryCodePicker() {
        presenter.showCountryCodeList(
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
            65502
        )
    }

    fun applyVisaType(visaType: PGSVisaType) {
        // Visible only when the type is not RESIDENCE_PERMIT and the passenger has entry types.
        // Example: RESIDENCE_PERMIT gives false, so the entry type is cleared and the scan flow is
        // hidden.
        val isVisaTypeResident =
            visaType.value != VisaTypeEnum.RESIDENCE_PERMIT &&
                !findPassengerById(passengerInfo.getPassengerId())?.visaEntryTypeList.isNullOrEmpty()
        getView().setDocumentNumberVisible(isVisaTypeResident)

        if (!isVisaTypeResident) {
            passengerInfo.setSelectedVisaEntryType(null)
            getView().hideScanFlow()
        }
    }

    fun refreshPassengerInfo() {
        // The HES code is synced first so the Timatic data shown next already carries it. The
        // false argument below keeps the existing yes/no visa selection.
        syncTravelDocumentNumber()
        getView().showTimaticData(passengerInfo)
        updatePassengerName()
        updateVisaRequirement(false)
        updateHesVisibility()
        getView().setNationalityVisible(
            selectedPosition == CheckinInfoManager.checkinInfo.passengerModels.lastIndex
        )
    }

    fun isNationalityRequiringVisa(): Boolean {
        // No nationality means no visa requirement.
        val nationality = passengerInfo.getNationality() ?: return false
        val isDomestic = CheckinInfoManager.checkinInfo.flight?.domestic == true ||
                CheckinInfoManager.checkinInfo.flight?.checkInInfo?.fakeDomestic == true
        // Non-domestic flights need a visa for every nationality except "KTC", and domestic ones
        // for every nationality except "TUR".
        return when {
            !isDomestic ->
                !(isNationality(nationality, "KTC"))

            else ->
                !isNationality(nationality, "TUR")
        }
    }

    /**
     * Receives CheckinVisaAllowanceResponse events. visaAllowed true hides the visa type field,
     * and false shows it.
     */
    @Subscribe
    fun onVisaAllowanceResponse(response: CheckinVisaAllowanceResponse) {
        (parent as? CheckinPassengerInfoPresenter)?.setNextButtonEnabled(true)
        getView().setVisaTypeVisible(!response.visaAllowed)
    }

    fun updateVisaValidity(): Boolean {
        // View values are copied into the model before validating. Only a nationality the view
        // reports as foreign is checked by the child form; a missing child counts as valid. A
        // missing view counts as not foreign, giving true. The result is stored as the form's
        // completed flag.
        syncPassengerFields()
        return (if (getView()?.isNationalityForeign().orFalse()) {
            getChild(PassportInfoFormPresenter::class.java)?.isFormValid(true).orTrue()
        } else true)
            .also { passengerInfo.setFormCompleted(it) }
    }

    fun syncPassengerFields() {
        // Without a view nothing is copied. The HES code is overwritten only while the view
        // reports a visa as required.
        if (hasView()) {
            passengerInfo.setVisaNumber(getView().getDocumentNumber())
            passengerInfo.setPhoneNumber(getView().getVisaEntryState())
            if (getView().isVisaRequired) {
                passengerInfo.setHesCode(getView().visaTypeTitle)
            }
        }
    }

    fun selectPassportPosition() {
        // Without the child form, position 0 is selected.
        getView().selectPosition(
            getChild(PassportInfoFormPresenter::class.java)?.selectedDocumentIndex.orZero()
        )
    }

    public override fun onDialogError(error: ViewError): Boolean {
        // The tag matches requestVisaAllowance. On failure the visa type field is shown so the
        // user picks it by hand, and true marks the error as handled. Other errors go to the base
        // presenter.
        if (error.responseTag == "TAG_VISA_ALLOWANCE") {
            (parent as? CheckinPassengerInfoPresenter)?.setNextButtonEnabled(true)
            getView().setVisaTypeVisible(true)
            return true
        }
        return super.onDialogError(error)
    }

    fun updateVisaRequirement(clearVisaRequiredSelection: Boolean = true) {
        // Visa allowance is only checked for non-Turkish nationals unless nationality checks are skipped
        val isVisaCheckNeeded = passengerInfo.getNationality() != null &&
                (!isAllowedNationality() || !isNationality(passengerInfo.getNationality(), "TUR"))
        if (clearVisaRequiredSelection) {
            passengerInfo.setVisaRequiredSelection(null)
        }

        // The allowance request goes out only with a document type code, a view that reports HES
        // as required and no yes/no selection yet. The next button stays disabled until the
        // response or error arrives.
        if (isVisaCheckNeeded && passengerInfo.getDocumentType()?.getSecond() != null
        ) {
            getView()?.setVisaTypeVisible(false)
            if (getView()?.isHesRequired().orFalse() && passengerInfo.getVisaRequiredSelection() == null) {
                (parent as? CheckinPassengerInfoPresenter)?.setNextButtonEnabled(false)
                getView()?.setVisaRequiredVisible(true)
                requestVisaAllowance()
            }
        }
        // Pushes the selection to the view even when it is null, clearing the view's choice.
        getView().setVisaRequiredSelected(passengerInfo.getVisaRequiredSelection())
    }

    fun handlePhoneNationality(result: SearchItem) {
        val view = getView()
        // The result must carry data with a country under "KEY_BUNDLE_DATA", or the !! or the cast
        // throws.
        val selectedCountry = result.data!!
        selectedCountry.classLoader = PGSCountry::class.java.classLoader
        view.showNationality(
            selectedCountry.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as PGSCountry
        )
    }

    fun trackScanFailure() {
        // Index 1 is the visa scan, as in startVisaScan's startScan(1). Every other index is
        // logged as a passport failure.
        if (getView().getSelectedIndex() == 1) {
            AnalyticsTracker.trackEvent("Visa Reader", "Failure - Cannot Read")
        } else {
            AnalyticsTracker.trackEvent("Passport Reader", "Failure - Cannot Read")
        }
    }

    fun showVisaIssuingCountries() {
        val issuerCountryCode = CheckinInfoManager.checkinInfo.flight?.apisNationality
        presenter.showCountryList(
            LocalizedStrings.getString(R.string.passengerInformation_visaIssuedBy_label),
            65518
        ) {
            // When the flight's apisNationality is "DE", only countries with schengen true are
            // listed. Any other value, including null, lists every country.
            issuerCountryCode != "DE" || it.schengen
        }
    }

    fun startVisaScan() {
        // Index 1 is what onDocumentScanned and trackScanFailure read back as a visa scan. The
        // parent cast below throws if the parent is another type.
        getView().startScan(1)
        AnalyticsTracker.trackEvent("Visa Reader", "Scan Button Click")
        (parent as CheckinPassengerInfoPresenter).onPassportInputRequested()
    }

    fun requestVisaAllowance() {
        val flight = CheckinInfoManager.checkinInfo.flight
        val api = RetrofitProvider.getApi(CheckinApi::class)
        // Missing nationality, document type or arrival port are sent as empty strings, not
        // omitted.
        val request = CheckinVisaAllowanceRequest(
            passengerInfo.getNationality()?.icaoCode ?: "",
            passengerInfo.getDocumentType()?.getSecond() ?: "",
            flight?.arrivalLocation?.portCode ?: ""
        )
        // The tag must match the one onDialogError checks, or failures are not routed back here.
        executeRequest(api.getVisaAllowance(request), "TAG_VISA_ALLOWANCE", false)
    }

    fun applyNationality(country: PGSCountry) {
        // Stores the country as the visa place, not as the nationality.
        passengerInfo.setVisaPlace(country)
        getView().showCountry(country)
    }

    fun getVisaAllowanceLimit() =
        getChild(PassportInfoFormPresenter::class.java)?.getMatchedMemberId()

    fun startPassportScan() {
        AnalyticsTracker.trackEvent("Passport Reader", "Scan Button Click")
        getView().startScan(0)
        (parent as CheckinPassengerInfoPresenter).onPassportInputRequested()
    }

    fun clearPassengerInfo() {
        // Clears only the visa fields; phone number and HES code stay.
        val info = passengerInfo
        info.setSelectedVisaType(null)
        info.setSelectedVisaEntryType(null)
        info.setVisaPlace(null)
        info.setVisaNumber(null)
    }

    fun isNotInfant(): Boolean {
        // A passenger type value "I" counts as an infant, and a null type counts as not an infant.
        return passengerInfo.getPassengerType()?.value != "I"
    }

    fun findPassengerById(passengerId: String?): PassengerApisData? {
        // Each adult's own id is matched first, then the id of their attached infant. Example: an
        // id that belongs to the infant of the second passenger returns that infant's apisData. A
        // null list or no match returns null.
        val passengers = CheckinInfoManager.checkinInfo.flight?.checkInInfo?.checkinPassengerList
        for (passenger in passengers ?: emptyList()) {
            if (passenger.passengerId == passengerId) {
                return passenger.apisData
            }
            if (passenger.infantPassenger == null) {
                continue
            }
            if (passenger.infantPassenger?.passengerId != passengerId) {
                continue
            }
            return passenger.infantPassenger?.apisData
        }
        return null
    }

    fun applyVisaEntryType(visaDetailSelectionItem: VisaDetailSelectionItem) {
        // Stores the converted entry type before showing it, so the model and view agree.
        val visaEntryType = visaDetailSelectionItem.toVisaEntrySelection()
        passengerInfo.setSelectedVisaEntryType(visaEntryType)
        getView().showVisaTypeSelection(visaEntryType)
    }

    fun selectVisaType(visaDetailSelectionItem: VisaDetailSelectionItem) {
        val visaType = visaDetailSelectionItem.toVisaTypeSelection()
        // Order matters: the entry field is revealed first, and applyVisaType may then hide the
        // document number and clear the entry type.
        passengerInfo.setSelectedVisaType(visaType)
        getView().showVisaType(visaType)
        getView().setVisaEntryVisible(true)
        applyVisaType(visaType)
    }

    fun syncTravelDocumentNumber() {
        val travelDocument = CheckinInfoManager.findPassenger(passengerInfo.getPassengerId())
        // Only a non-empty HES code from the booking overwrites the model; an empty one keeps the
        // local value.
        if (!travelDocument?.hesCode.isNullOrEmpty()) {
            passengerInfo.setHesCode(travelDocument?.hesCode)
        }
    }

    fun isDocumentScanned(): Boolean {
        val countryCodes = CheckinInfoManager.checkinInfo.apisTypeList?.notRequiredVisaCountryList
        // A null document place makes icaoCode null, which is compared against each list entry the
        // same way.
        val isCountryNotListed = countryCodes?.none {
            it == passengerInfo.getDocumentPlace()?.icaoCode
        }
        // A null notRequiredVisaCountryList makes this false.
        return passengerInfo.isComplete() && isCountryNotListed.orFalse()
    }

    fun onDocumentScanned(results: DocumentReaderResults) {
        // Index 0 maps person fields into the model and then the child form. Index 1 maps document
        // fields using the passenger's APIS data. Any other index does nothing.
        if (getView().getSelectedIndex() == 0) {
            AnalyticsTracker.trackEvent("Passport Reader", "Success")
            val documentTypeList = CheckinInfoManager.checkinInfo.apisTypeList?.documentTypeList
            DocumentDataMapper.applyPersonFields(passengerInfo, documentTypeList, results)
            getView().showScanResults(results)
            getChild(PassportInfoFormPresenter::class.java)?.applyScanResults(
                results,
                documentTypeList
            )
        } else if (getView().getSelectedIndex() == 1) {
            AnalyticsTracker.trackEvent("Visa Reader", "Success")
            DocumentDataMapper.applyDocumentFields(
                findPassengerById(passengerInfo.getPassengerId()),
                passengerInfo,
                results
            )
            getView().showApisData(passengerInfo)
        }
    }

    fun updateHesVisibility() {
        val view = getView()
        // HES is shown only when booking status is true, the passenger type's gender is not
        // Gender.I and a nationality is set. The second flag comes from isNotTurkish.
        val isHesVisible = if (CheckinInfoManager.getBookingStatus().orFalse()) {
            passengerInfo.getPassengerType()?.toGender() != Gender.I && passengerInfo.getNationality() != null
        } else {
            false
        }
        val isNotTurkish = isNotTurkish()
        view.setHesState(
            ComponentVisibility.TitleVisibility(isHesVisible, isNotTurkish),
            isNotTurkish()
        )
    }
}
