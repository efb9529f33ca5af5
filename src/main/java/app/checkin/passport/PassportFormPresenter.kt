/*
 * Drives a passport and document form shown in a dialog. It reads and writes the PassengerFormData
 * that the parent supplies through PassengerDataHolder, and it reports changes back through
 * PassportInfoUpdateListener, which attachView enforces. The nationality ICAO codes "TUR" and
 * "KTC", whether the check-in flight is domestic or fake-domestic, and NationalityChecker's
 * verification flag together decide which fields are shown and which model fields are nulled.
 * Pickers are opened with request codes 65520 to 65522, and their results return through
 * onActivityResultReceived. Setters write the model and then call updateValidationState, which
 * enables submit only when the model differs from passportValidator and the view validates.
 */
package app.checkin.passport

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.checkin.CheckinSsrManager
import com.lorberix.mea.pegasus.api.model.PassportAutoFill
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import app.core.DialogListener
import app.date.DateWrapper
import api.dto.DocumentType
import passport2.PassportDetailsFormModel
import app.localization.LocalizedStrings
import app.model3.Country as PGSCountry
import app.model3.Passenger
import app.model3.PassengerGender
import app.base.dialog.BaseDialogPresenter
import oa0.h_2
import checkin.passenger.NationalityChecker
import checkin.passenger.PassengerVisaPresenter
import app.document.DocumentDataMapper
import app.common.search.SearchItem
import app.session.SessionManager2
import animation.placeholderOrEmpty
import app.booking.model.StringPair
import app.util4.BooleanUtils

/**
 * Open so subclasses can override the nationality checks, formModel, identity-scan availability
 * and the onFormUpdated hook.
 */
open class PassportFormPresenter : BaseDialogPresenter<PassportFormView>() {

	private val nationalityRules = NationalityChecker()

	/**
	 * Lazily created from the parent's [PassengerFormData] and compared against [formModel] in [isInvalid].
	 */
	val passportValidator: PassportDetailsFormModel by lazy {
		// The parent must be a PassengerDataHolder, or this cast throws on first access; it is
		// created once and then kept for the presenter's lifetime.
		val parent = parent as PassengerDataHolder
		PassportDetailsFormModel(parent.getPassengerData())
	}

	/**
	 * Fetched from the parent on every access rather than cached here.
	 */
	open val formModel: PassengerFormData
		get() = (parent as PassengerDataHolder).getPassengerData()

	val selectedDocumentIndex: Int
		get() = view.getGenderIndex()

	open val passportDetails: PassengerGender?
		get() = view.getGender()

	/**
	 * Is -1 when the parent is not a PassengerVisaPresenter; getOrNull in shouldSkipAutoFill then
	 * yields no passenger.
	 */
	val documentTypeIndex: Int
		get() = ((parent as? PassengerVisaPresenter)?.getPassengerIndex() ?: -1)

	/** `true` unless [passportValidator] matches the current [formModel]. */
	val isInvalid: Boolean
		get() = !passportValidator.isSameAs(this.formModel)

	open var fieldsEnabled: Boolean = false

	/**
	 * Unverified nationality: true unless the code is KTC, so a missing nationality counts as
	 * true. Verified: true only when a nationality is set and it is not TUR. For example, verified
	 * TUR gives false and unverified null gives true.
	 */
	val isNationalityCheckRequired: Boolean
		get() = (!this.isIdentityScanAvailable && this.formModel.getNationality()?.icaoCode != "KTC") || (this.isIdentityScanAvailable && this.formModel.getNationality()?.icaoCode != "TUR" && (this.formModel.getNationality()?.icaoCode ?: null) != null)

	open val isIdentityScanAvailable: Boolean
		get() = nationalityRules.isNationalityVerified()

	fun isFormValid(showError: Boolean = false): Boolean {
		// Copies non-null view values into formModel before the view validates;
		// updateValidationState calls this with showError left false.
		syncFromView()
		return this.view.validatePassportForm(showError)
	}

	fun handleNationalitySelection(country: PGSCountry?, notifyAutoFill: Boolean = true) {
		// A null country changes nothing and notifies nobody.
		if (country != null) {
			view?.setNationality(country, notifyAutoFill)
			// Must come before the two updates below, which read the nationality back from
			// formModel and may null other fields.
			this.formModel.setNationality(country)
			updateNationalityVisibility()
			updateNationalityFields()
		}
		// The cast relies on the PassportInfoUpdateListener check in attachView.
		country?.let { (parent as PassportInfoUpdateListener).onNationalitySelected(it) }
	}

	fun isPassportInfoRequired(): Boolean {
		// Returns false when NationalityChecker reports no nationality.
		if (!this.isNationalityEligible(this.formModel.getNationality())) {
			return false
		}

		var b = CheckinSsrManager.checkinInfo.flight?.domestic == true
			|| CheckinSsrManager.checkinInfo.flight?.checkInInfo?.fakeDomestic == true


		// On domestic or fake-domestic flights only TUR nationals skip passport details; otherwise
		// only KTC nationals do. For example, TUR on an international flight returns true.
		if (b) {
			return !this.matchesNationality(this.formModel.getNationality(), "TUR")
		}

		return !this.matchesNationality(this.formModel.getNationality(), "KTC")
	}

	/**
	 * Determines whether the passport expiry date field must be shown. It is not required for
	 * TUR or KTC nationals on domestic or fake-domestic flights.
	 */
	fun isExpiryDateRequired(): Boolean {
		var b = CheckinSsrManager.checkinInfo.flight?.domestic == true
			|| CheckinSsrManager.checkinInfo.flight?.checkInInfo?.fakeDomestic == true

		var isKTC = this.matchesNationality(this.formModel.getNationality(), "TUR")
			|| this.matchesNationality(this.formModel.getNationality(),"KTC")

		// For example, a KTC national on an international flight leaves b false, so the expiry
		// field is required.
		return !(b && isKTC)
	}

	open fun matchesNationality(nationality: PGSCountry?, vararg nationalityIcaoCode: String): Boolean {
		return nationalityRules.isNationalityIn(nationality, *nationalityIcaoCode)
	}

	open fun isNationalityEligible(nationality: PGSCountry?): Boolean {
		return nationalityRules.hasNationality(nationality)
	}

	val isNationalIdCard: Boolean
		get() {
			if (this.isIdentityScanAvailable && this.matchesNationality(
					this.formModel.getNationality(),
					"KTC"
				)
			) {
				val documentType: StringPair? = this.formModel.getDocumentType()
				// The second part is the value bundled by showDocumentTypePicker.
				if (documentType?.getSecond() == "nationalidcard") {
					return true
				}
			}

			return false
		}

	/**
	 * Decides from the member profile, the passenger's [PassportAutoFill] setting and
	 * [isNationalityCheckRequired] whether passport auto-fill is skipped.
	 */
	fun shouldSkipAutoFill(): Boolean {
		val passenger: Passenger? =
			CheckinSsrManager.checkinInfo.passengers.getOrNull(this.documentTypeIndex)
		val event: PassportAutoFill? = passenger?.passportAutoFill
		val session = SessionManager2
		// A member profile always skips auto-fill. Otherwise auto-fill is skipped only when the
		// passenger's setting is NO_CHANGE or absent (including when no passenger exists at the
		// index) and isNationalityCheckRequired holds.
		return if (session.hasMemberProfile()) {
			true;
		} else if (!session.hasMemberProfile() && (event == PassportAutoFill.NO_CHANGE || event == null) && this.isNationalityCheckRequired) {
			true;
		} else {
			false;
		}
	}


	override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
		// A null Intent is dropped for every code, so unknown codes reach the parent only when
		// data is present.
		if (data != null) when (requestCode) {

			// document place picker
			65520 -> {
				// Place-of-issue result from showDocumentPlacePicker. A missing item falls back to
				// an empty Bundle, whose lookup gives null, so nothing is set.
				val bundle = SearchActivity.getSelectedItem(data)?.data ?: Bundle()
				// The class loader is set before getParcelable so the bundled country can be
				// unmarshalled.
				bundle.classLoader = PGSCountry::class.java.classLoader
				(bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry)?.let { this.setNationality(it) }
			}

			// document type picker
			65521 -> {
				val bundle = SearchActivity.getSelectedItem(data)?.data ?: Bundle()
				// Document-type result from showDocumentTypePicker, applied with autoFilled set to
				// false.
				bundle.classLoader = StringPair::class.java.classLoader
				(bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? StringPair)?.let { this.updateDocumentTypeState(it, false) }
			}

			// nationality picker
			65522 -> {
				val bundle = SearchActivity.getSelectedItem(data)?.data ?: Bundle()
				// Nationality result from showNationalityPicker, which re-runs the visibility and
				// clearing rules.
				bundle.classLoader = PGSCountry::class.java.classLoader
				(bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry)?.let { this.handleNationalitySelection(it) }
			}

			else -> { (parent as BaseDialogPresenter<*>).onActivityResultReceived(requestCode, resultCode, data) }
		}
	}

	/**
	 * Notifies the parent presenter on every value of [validationChangeObservable].
	 */
	fun subscribeValidationChanges(validationChangeObservable: h_2<Boolean>) {
		// The lambda ignores the emitted Boolean and only calls onFormCleared on the parent; the
		// subscription is handed to addDisposable.
		addDisposable(
			validationChangeObservable.A { _ ->
				(parent as PassportInfoUpdateListener).onFormCleared()
			}
		)
	}

	/**
	 * Stores the entered document number and re-validates the form.
	 */
	open fun onDocumentNumberChanged(documentNumber: String?) {
		this.formModel.setDocumentNumber(documentNumber)
		// Because a null number is passed on as "", the model ends up holding "" rather than null,
		// and submit enablement is recomputed.
		this.setDocumentNumber(documentNumber ?: "")
		onFormUpdated();
	}

	open fun notifyPassportInfoUpdate() {
		(parent as PassportInfoUpdateListener).onValidationChanged()
	}


	/**
	 * Opens the nationality picker.
	 */
	fun showNationalityPicker() {
		// The request codes 65522 here and 65520 below must match the branches in
		// onActivityResultReceived.
		presenter.showCountryList(
			LocalizedStrings.getString(R.string.passengerInformation_apisArea_nationality_label),
			65522
		)
	}


	/**
	 * Opens the country picker for the document's place of issue.
	 */
	fun showDocumentPlacePicker() {
		presenter.showCountryList(
			LocalizedStrings.getString(R.string.passengerInformation_apisArea_documentPlace_label),
			65520
		)
	}


	open fun refreshForm() {

		val nationality: PGSCountry? = this.formModel.getDocumentPlace()
		// setNationality stores and shows the place of issue; a null place does nothing.
		this.setNationality(nationality)
		// Runs the visibility rules, which may null fields, before the view is refilled from the
		// model on the next line.
		this.handleNationalitySelection(this.formModel.getNationality())

		this.view.fillFromPassengerData(this.formModel, this.shouldSkipAutoFill(), this.isIdentityScanAvailable)
		this.updateValidationState()
	}

	/**
	 * Copies the view's current field values into the form model while the view is attached.
	 */
	fun syncFromView() {

		// With no view attached nothing is copied. Each model field is overwritten only by a
		// non-null view value, so a cleared view field leaves the model unchanged.
		if(this.hasView()) {

			val passportDetails = this.view.getGender()
			if(passportDetails != null)
			this.formModel.setGender(passportDetails)

			val issueDate = this.view.getDocumentExpireDate()
			if(issueDate != null){
				this.formModel.setDocumentExpireDate(issueDate)
			}

			val nationalIdNumber = this.view.getNationalIdNumber()
			if(nationalIdNumber != null)
			this.formModel.setNationalIdNumber(nationalIdNumber)

			// Only push data back into the form model if it exists
			val docNum = this.view.getDocumentNumber()
			if (docNum != null)
				this.formModel.setDocumentNumber(docNum)

			val expiryDate = this.view.getBirthDate()
			if(expiryDate != null)
			this.formModel.setBirthDate(expiryDate)
		}
	}

	/**
	 * setIssueDate stores into the document expire date and setExpiryDate into the birth date, the
	 * same model fields that syncFromView fills from those view getters.
	 */
	fun setIssueDate(dateWrapper: DateWrapper){
		this.formModel.setDocumentExpireDate(dateWrapper)
		// updateValidationState runs syncFromView, so a non-null value still in the view
		// overwrites what was just stored.
		updateValidationState()
	}

	fun setExpiryDate(dateWrapper: DateWrapper){
		this.formModel.setBirthDate(dateWrapper)
		updateValidationState()
	}

	fun setDocumentNumber(documentNumber: String){
		this.formModel.setDocumentNumber(documentNumber)
		updateValidationState()
	}

	/**
	 * Re-evaluates the passport form's validation state and enables/disables the
	 * parent's submit button accordingly.
	 *
	 * Only enables the button when [isInvalid] holds AND the form is valid ([isFormValid]).
	 */
	fun updateValidationState() {

		(parent as PassportInfoUpdateListener).setSubmitEnabled(
			isEnabled = this.isInvalid && this.isFormValid()
		);
	}

	fun updateNationalityFields() {
		view?.let {
			// The number and place of issue are shown only when passport info is required and the
			// document is not a national ID card; the type is shown whenever passport info is
			// required.
			it.setDocumentFieldsVisibility(
				documentNumberVisible = this.isPassportInfoRequired() && !this.isNationalIdCard,
				documentTypeVisible = this.isPassportInfoRequired(),
				documentPlaceVisible = this.isPassportInfoRequired() && !this.isNationalIdCard
			)
		}

		// Runs before the clearing below, so isComplete sees the model before those fields are
		// nulled.
		updateIdCardField()


		// When no passport info is needed, the number, place of issue and type are dropped. A
		// national ID card keeps its type but loses the number and place of issue.
		if (!this.isPassportInfoRequired()) {
			this.formModel.setDocumentNumber(null)
			this.formModel.setDocumentPlace(null)
			this.formModel.setDocumentType(null)
		}
		else if (this.isNationalIdCard) {
			this.formModel.setDocumentNumber(null)
			this.formModel.setDocumentPlace(null)
		}
	}

	fun updateIdCardField() {
		// For example, a TUR national on a domestic flight makes isExpiryDateRequired false, so
		// the field is hidden whatever isComplete returns.
		val docDateVisibility = this.formModel.isComplete() && this.isExpiryDateRequired()
		// A detached view skips only this call; the model is still cleared below.
		this.view?.setDocumentExpireDateVisible(docDateVisibility);

		if (!docDateVisibility) {
			this.formModel.setBirthDate(null)
		}



	}



	/**
	 * Hook called after the document number changes; does nothing by default.
	 */
	open fun onFormUpdated() {
	}

	fun setNationality(country: PGSCountry?) {

		if (country != null) {
			this.formModel.setDocumentPlace(country);
			this.view.setDocumentPlace(country);
			updateValidationState()
		}
	}

	fun updateNationalityVisibility() {

		val nationalityHasIdNumberTitle = this.isIdentityScanAvailable && this.matchesNationality(this.formModel.getNationality(), "TUR")
		val isNationalIdCard = this.isNationalIdCard

		// With a true booking status and a TUR nationality, only the national ID field is shown,
		// and the early return leaves the document-type visibility and the national ID number as
		// they were.
		val identityVisibleCondition1 = BooleanUtils.isTrue(CheckinSsrManager.getBookingStatus()) && this.matchesNationality(this.formModel.getNationality(), "TUR")
		if(identityVisibleCondition1){
			view.setNationalIdVisible(identityVisibleCondition1);
			return;
		}

		this.view.setNationalIdVisible(nationalityHasIdNumberTitle)
		this.view.setDocumentTypeVisible(isNationalIdCard)

		// For example, an unverified nationality makes both flags false, so any entered national
		// ID number is dropped.
		if(nationalityHasIdNumberTitle == false && isNationalIdCard == false) {
			this.formModel.setNationalIdNumber(null);
		}
	}


	open fun updateDocumentTypeState(pair: StringPair, autoFilled: Boolean) {
		// Stored first because isNationalIdCard, used by both updates below, reads the type from
		// formModel.
		this.formModel.setDocumentType(pair)
		this.updateNationalityVisibility()
		this.updateNationalityFields()

		this.view.setDocumentType(pair)

		updateValidationState()
	}

	/**
	 * Applies a document-scan result to the form model and refreshes the view.
	 */
	fun applyScanResults(results: DocumentReaderResults, documentTypeList: List<DocumentType>?) {
		this.view.clearDocumentType()
		DocumentDataMapper.applyPersonFields(this.formModel, documentTypeList, results)
		// The second argument is fixed to true here, whereas refreshForm computes it with
		// shouldSkipAutoFill.
		this.view.fillFromPassengerData(
			this.formModel,
			true,
			this.isIdentityScanAvailable
		)
		// Re-applies the scanned nationality so the visibility and clearing rules run on the
		// scanned data; false is forwarded to the view.
		this.handleNationalitySelection(this.formModel.getNationality(), false)
	}

	/**
	 * Opens the document type picker.
	 */
	fun showDocumentTypePicker(documentTypeList: List<DocumentType>) {
		val items: MutableList<SearchItem> =
			ArrayList<SearchItem>()
		var i = 0
		// Item ids follow list position from 0. Each bundled StringPair carries name and value,
		// and its second part is what isNationalIdCard compares with "nationalidcard". An empty
		// list still opens an empty picker.
		for (documentType in documentTypeList) {
			items.add(
					SearchItem(
							i,
							documentType.name.placeholderOrEmpty(),
							SearchItem.wrapInBundle(
									StringPair(
											documentType.name.placeholderOrEmpty(),
											documentType.value.placeholderOrEmpty()
									)
							)
					)
			)
			i++
		}
		presenter.showSearchItemList(
				ArrayList(items),
				LocalizedStrings.getString(R.string.passengerInformation_apisArea_documentType_label),
				65521
		)
	}

	override fun attachView(view: PassportFormView, parent: DialogListener?) {
		super.attachView(view, parent)

		// A null parent also fails this check; the casts to PassportInfoUpdateListener throughout
		// the class rely on it.
		if (parent is PassportInfoUpdateListener == false) {
			throw IllegalArgumentException("Parent presenter class ${parent?.javaClass?.name} must implement ${PassportInfoUpdateListener::class.java.name}")
		}
	}
}
