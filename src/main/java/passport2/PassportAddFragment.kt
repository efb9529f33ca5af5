/*
 * Presents the add-passport dialog: formState collects the passenger form, and savePassport sends
 * it through a lazily built PassportSource under the request tag "tagPassportAdd". Results come
 * back as EventBus events to the @Subscribe methods. A successful create dismisses loading and
 * shows a success dialog tagged "tagAddDialogSuccess", and a click on its button then calls
 * loadRemote on the same save handler. Network errors swap the content for an error view, dialog
 * errors for the add request are logged to analytics, and scan results and scan errors go into the
 * form presenter or an error dialog.
 */
package passport2

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.checkin.passport.PassengerDataHolder
import app.checkin.passport.PassengerFormData
import app.checkin.passport.PassportFormPresenter
import app.checkin.passport.PassportInfoUpdateListener
import app.core.DialogListener
import bus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.model3.Country
import app.network3.ServiceError2
import app.util4.orFalse
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import ir.TaggedValue
import passport3.PassportSource
import passport3.PassportSourceFactory
import passport3.PassportUpdateEvent
import storage.UserSessionStore

open class PassportAddFragment : BaseDialogPresenter<PassportAddView>(), DialogListener, PassportInfoUpdateListener, PassengerDataHolder {

    /**
     * This is the same instance that getPassengerData returns, so savePassport sends whatever the
     * form presenters have written into it.
     */
    private val formState = PassportDetailsFormModel()
    /**
     * It is created on first access from the view's isFormValid and getPassportId at that moment
     * and is never rebuilt; getView() is called without a null check, so first access needs an
     * attached view.
     */
    protected val saveHandler by lazy {
        createSaveHandler()
    }

    // Set once the network error has been shown, so it is shown only the first time
    private var isInitialized = false

    /**
     * Reading this forces saveHandler to be created.
     */
    val saveHandlerText: String
        get() = saveHandler.getPassportNumber().orEmpty()
    open val titleText: String
        get() = LocalizedStrings.getString(R.string.pegasusPlus_membership_addPassport_title)

    open val saveButtonText: String
        get() = LocalizedStrings.getString(R.string.general_save_button)

    override fun getPassengerData(): PassengerFormData {
        return formState
    }

    override fun onNationalitySelected(nationality: Country) {
    }

    override fun hideLoading() {
        super.hideLoading()
        getView()?.setContentVisible(true)
        getView()?.setErrorVisible(false)
    }

    override fun onNetworkErrorReceived(error: ServiceError2) {
        super.onNetworkErrorReceived(error)
        // Ignorable errors leave the view untouched; every other error shows the error view.
        if (!isIgnorableError(error)) {
            if (!isInitialized) {
                getView()?.setContentVisible(false)
                isInitialized = true
            }
            getView()?.setErrorVisible(true)
        }
    }

    /**
     * The tag matches the one set on the success dialog; true marks the click as handled, and
     * other tags go to the base presenter.
     */
    override fun onDialogButtonClick(tag: String, buttonId: Int): Boolean {
        return if (tag == "tagAddDialogSuccess") {
            saveHandler.loadRemote(getEventBus())
            true
        } else {
            super.onDialogButtonClick(tag, buttonId)
        }
    }

    override fun onValidationChanged() {
        createViewModel<PassportFormPresenter>()?.let {
            // Both the session and its documentTypeList are asserted with !!, so this throws when
            // either is null.
            val list = UserSessionStore.getSession()!!.documentTypeList!!
            it.showDocumentTypePicker(list)
        }
    }

    @Subscribe
    fun onCreateMemberPassportResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        getView().generalDialogBuilder.showSuccessDialog {
            setDialogTag("tagAddDialogSuccess")
            setMessage(successMessage)
        }
        AnalyticsTracker.trackEvent("Saving the Passport", "Success - Manually - Membership Profile")
    }

    @Subscribe
    fun onDocumentScanErrorResponse(response: ErrorEvent) {
        getView().generalDialogBuilder.showErrorDialog {
            setMessage(response.errorMessage)
        }
    }

    @Subscribe
    fun onUpdatePassportResponse(response: PassportUpdateEvent) {
        getView().showUpdateResult(response.success)
    }

    override fun onFormCleared() {
        val formPresenter = createViewModel<PassportFormPresenter>()
        getView().setSaveEnabled(formPresenter?.isInvalid.orFalse() && formPresenter?.isFormValid().orFalse())
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        getView().setSaveEnabled(isEnabled)
    }

    override fun setSaveVisibility(isVisible: Boolean, isAddOperation: Boolean) {
    }

    fun applyScanResults(results: DocumentReaderResults) {
        createViewModel<PassportFormPresenter>()?.let {
            val list = UserSessionStore.getSession()!!.documentTypeList
            it.applyScanResults(results, list)
        }
    }

    private fun createSaveHandler(): PassportSource {
        return PassportSourceFactory.create(getView().isFormValid(), getView().getPassportId())
    }

    open fun checkAuthorization() {
        runWithLoading("TAG_ADD_PASSPORT_CHECK_AUTHORIZATION_STATUS") {
            getView().setContentVisible(false)
        }
    }

    fun openPrivacyUrl() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_privacy_url))
    }

    /**
     * The click is tracked before the request is sent; "tagPassportAdd" is the tag that
     * onDialogErrorReceived checks to attach failure analytics.
     */
    open fun savePassport() {
        AnalyticsTracker.trackEvent("Saving the Passport", "Button Click - Save the Passport - Membership Profile")
        executeRequest(saveHandler.createPassport(getPassengerData()), "tagPassportAdd")
    }

    open val successMessage: String
        get() = LocalizedStrings.getString(R.string.pegasusPlus_addPassport_success_popUp_message)

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // For the add request, the failure label is appended to the analytics event and false is
        // returned instead of deferring to the base class.
        return if (error.responseTag == "tagPassportAdd") {
            AnalyticsTracker.trackEvent("Saving the Passport",
                    "Failure - Manually - Membership Profile - " + error.messageResource.label)
            false
        } else {
            super.onDialogErrorReceived(error)
        }
    }

    fun refreshForm() {
        getView().clearErrors()
    }

    fun postErrorEvent(errorMessage: String) {
        // Posted on this presenter's event bus as the same ErrorEvent type that
        // onDocumentScanErrorResponse shows.
        EventBus.getDefault().post(ErrorEvent(errorMessage), getEventBus())
    }

    /**
     * Inner, so each event carries a reference to the presenter instance that posted it.
     */
    inner class ErrorEvent(val errorMessage: String)
}
