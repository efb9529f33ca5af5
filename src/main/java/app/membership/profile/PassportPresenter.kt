/*
 * Drives the passport part of a profile screen. It reads passport data and the editable flag from
 * the parent presenter, shows the delete and delete-success dialogs, and routes to the add or edit
 * passport screens. The view's passportFlow holds the pending operation (0 add, 1 edit, 2 delete,
 * null none). It is set before a network call or screen launch and read again when the result
 * comes back through the EventBus subscribers or onActivityResultReceived. Before a screen opens,
 * the document type list is fetched into UserSessionStore if it is missing, and the response tag
 * picks the screen. refreshPassportState re-renders the warnings and expiry date after each
 * outcome.
 */
package app.membership.profile

import android.content.DialogInterface
import android.content.Intent
import animation.enqueueWithTag
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import app.flow2.TutorialOverlay
import app.localization.localized
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import analytics2.AnalyticsTracker
import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse
import com.lorberix.mea.pegasus.api.DocumentsApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import passport3.PassportSource
import passport3.PassportUpdateEvent
import storage.UserSessionStore

/**
 * dialogListener must be a ProfileSection; every cast in this class throws
 * ClassCastException otherwise.
 */
class PassportPresenter : BaseDialogPresenter<PassportView>() {
    /**
     * The getter re-casts parentPresenter on each access, so it reflects the parent's current
     * details object rather than a cached one.
     */
    private val profileDelegate: PassportSource
        get() = (parentPresenter as ProfileSection).details

    val delegateCode: Int
        get() = (parentPresenter as ProfileSection).editTitleRes

    val delegateFlag: Int
        get() = (parentPresenter as ProfileSection).messageRes

    /**
     * Set after the first non-ignorable network error so the retry message appears only once;
     * nothing in this class resets it.
     */
    var errorShown: Boolean = false

    /**
     * Passes a block that hides the content area through hideLoadingView; hideLoading makes the
     * content visible again.
     */
    fun checkAuthorizationStatus() {
        runWithLoading("TAG_PROFILE_DETAILS_CHECK_AUTHORIZATION_STATUS") { hideLoadingView(this) }
    }

    fun onProfileInfoClick() {
        (parentPresenter as ProfileSection).onEditClicked()
    }

    /**
     * Shows the loader and posts the document type list call to the event bus under the given tag.
     * onApisTypeListResponse dismisses the loader and uses that tag to choose the screen.
     */
    fun fetchApisTypeList(tag: String) {
        loadingScreenDisplayer.show()
        RetrofitProvider.instance.getApi(DocumentsApi::class).run {
            getApisTypeList(GetApisTypeListRequest("TR", null))
        }.enqueueWithTag(getEventBus(), tag)
    }

    /**
     * One tutorial needs an editable parent and the other a non-editable one, so showTutorials can
     * show at most one of the two messages.
     */
    fun shouldShowSavedAccountTutorial(): Boolean = (parentPresenter as ProfileSection).isEditable &&
        !TutorialOverlay.isShown("KEY_TUTORIAL_SAVED_ACCOUNT_ADD_PASSWORD")

    fun shouldShowOwnProfileTutorial(): Boolean = !(parentPresenter as ProfileSection).isEditable &&
        !TutorialOverlay.isShown("KEY_TUTORIAL_OWN_PROFILE_PASSPORT_SAVE")

    fun showTutorials() {
        if (shouldShowOwnProfileTutorial()) {
            view?.showMessage2(R.string.passportInfo_tutorial_profile_message)
        }

        if (shouldShowSavedAccountTutorial()) {
            view?.showMessage2(R.string.passportInfo_tutorial_contacts_message)
        }
    }

    fun setTitle(title: String) {
        view.setViewTitle(title)
    }

    companion object {
        fun hideLoadingView(presenter: PassportPresenter) = presenter.view.setContentVisible(false)

        /**
         * Delete sits on BUTTON_NEGATIVE and cancel on BUTTON_POSITIVE. onDialogButtonClick starts
         * the deletion on the negative button, so swapping these would make cancel delete.
         */
        fun configureDeleteDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            return builder.run {
                setDialogTag("TAG_DELETE_PASSPORT")
                setTitle(R.string.pegasusPlus_deletePassport_popUp_title.localized())
                setMessage(R.string.pegasusPlus_deletePassport_popUp_message.localized())
                setMainImageResId(R.drawable.ic_error)
                setPrimaryActionButtonDetails(ActionButtonDetails(DialogInterface.BUTTON_NEGATIVE, R.string.general_delete_button.localized()))
                setSecondaryActionButtonDetails(ActionButtonDetails(DialogInterface.BUTTON_POSITIVE, R.string.general_cancel_button.localized()))
            }
        }

        /**
         * Only the tag and message are set; onDialogButtonClick matches this tag and reloads
         * passport data on any button of this dialog.
         */
        fun configureDeleteSuccessDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            return builder.run {
                setDialogTag("TAG_DELETE_PASSPORT_SUCCESS")
                setMessage(R.string.pegasusPlus_deletePassport_success_popUp_message.localized())
            }
        }
    }

    /**
     * Runs after loading ends. It clears the stored session, re-renders passport state, shows the
     * content, hides the error area and then offers tutorials.
     */
    override fun hideLoading() {
        super.hideLoading()
        UserSessionStore.clearSession()
        refreshPassportState()
        view?.setContentVisible(true)
        view?.setErrorVisible2(false)
        showTutorials()
    }

    /**
     * Ignorable errors go only to the base class. Any other error shows the error area every time,
     * but the retry message only once per presenter.
     */
    override fun onNetworkErrorReceived(error: ServiceError2) {
        super.onNetworkErrorReceived(error)
        if (!isIgnorableError(error)) {
            if (!errorShown) {
                view?.showRetryError()
                errorShown = true
            }

            view?.setErrorVisible2(true)
        }
    }

    /**
     * The base class handles the click first. On the delete dialog, only BUTTON_NEGATIVE (Delete)
     * marks flow 2 and sends the call tagged tagPassportDelete, which onDialogErrorReceived
     * recognises if it fails.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        } else if (dialogTag == "TAG_DELETE_PASSPORT" && buttonTag == DialogInterface.BUTTON_NEGATIVE) {
            view.passportFlow = 2
            enqueueCall(profileDelegate.deletePassport(), "tagPassportDelete")

            return true
        } else if (dialogTag == "TAG_DELETE_PASSPORT_SUCCESS") {
            loadingScreenDisplayer.show()
            profileDelegate.loadRemote(getEventBus())

            return true
        }

        return false
    }

    /**
     * checkAuthorizationStatus runs for every request code. On Success the flow is cleared and the
     * state re-rendered. On UpdateError the flow is kept, showing the error indicator after
     * editing and the update button after adding, which mirrors refreshPassportState. Any other
     * result clears the flow and hides the error.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        checkAuthorizationStatus()

        when (requestCode) {
            // edit passport screen
            65490 -> {
                when (AddPassportActivity.getFinishValue(data)) {
                    "Success" -> {
                        view.passportFlow = null
                        refreshPassportState()
                    }
                    "UpdateError" -> {
                        view.passportFlow = 1
                        view.setErrorVisible(true)
                    }
                    else -> {
                        view.passportFlow = null
                        view.setErrorVisible(false)
                    }
                }
            }
            // add passport screen
            65492 -> {
                when (AddPassportActivity.getFinishValue(data)) {
                    "Success" -> {
                        view.passportFlow = null
                        refreshPassportState()
                    }
                    "UpdateError" -> {
                        view.passportFlow = 0
                        view.setUpdateButtonVisible(true)
                    }
                    else -> {
                        view.passportFlow = null
                        view.setErrorVisible(false)
                    }
                }
            }
        }

        super.onActivityResultReceived(requestCode, resultCode, data)
    }

    @Subscribe @Suppress("UNUSED")
    fun onApisTypeListResponse(response: TypedTag<GetApisTypeListResponse>) {
        loadingScreenDisplayer.dismiss()

        UserSessionStore.setSession(response.type)

        when (response.tag) {
            "tagAddPassport" -> openAddPassport()
            "tagEditPassport" -> openEditPassport()
        }
    }

    @Subscribe @Suppress("UNUSED")
    fun onDeletePassportResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()

        AnalyticsTracker.instance.trackFunctionEvent("Saving the Passport", "Delete Success")

        view.generalDialogBuilder.showSuccessDialog { configureDeleteSuccessDialog(this) }
    }

    @Subscribe @Suppress("UNUSED")
    fun onPassportUpdateResponse(response: PassportUpdateEvent) {
        loadingScreenDisplayer.dismiss()

        // flow: 0 = add, 1 = edit, 2 = delete
        val previousFlow = view.passportFlow

        if (response.success) {
            view.passportFlow = null

            when (previousFlow) {
                1 -> {
                    refreshPassportState()
                    openEditPassport()
                }
                0  -> {
                    refreshPassportState()
                    openEditPassport()
                }
                2 -> {
                    refreshPassportState()
                }
            }
        } else {
            refreshPassportState()
        }
    }

    /**
     * With a pending flow, a missing passport shows the update button and an existing one shows
     * the error indicator; with no flow, both are hidden. The expiry date from the delegate, which
     * may be null, is then passed to the view.
     */
    fun refreshPassportState() {
        val hasFlow = view.passportFlow != null

        if (!profileDelegate.hasPassport()) {
            view.setUpdateButtonVisible(hasFlow)
        } else {
            view.setErrorVisible(hasFlow)
        }

        profileDelegate.getPassportDetails().apply {
            view.setExpireDate(this)
        }
    }

    /**
     * Both open methods pass the parent's editable flag and member id to the navigation builder
     * and hand the result to the view.
     */
    fun openAddPassport() {
        with((parentPresenter as ProfileSection)) {
            val navigation = AddPassportActivity.addPassportNavigation(isEditable, memberId)
            view.onNavigationEvent(navigation)
        }
    }

    fun openEditPassport() {

        with((parentPresenter as ProfileSection)) {
            val navigation = AddPassportActivity.editPassportNavigation(isEditable, memberId)
            view.onNavigationEvent(navigation)
        }
    }

    /**
     * With a pending flow and a cached documentTypeList, the click only reloads passport data and
     * keeps the flow. Otherwise it marks flow 0 and opens the add screen, or first fetches the
     * type list tagged tagAddPassport.
     */
    fun onAddPassportClicked() {
        if (view.passportFlow != null && UserSessionStore.getSession()?.documentTypeList != null) {
            loadingScreenDisplayer.show()
            profileDelegate.loadRemote(getEventBus())
        } else {
            view.passportFlow = 0
            if (UserSessionStore.getSession() != null && UserSessionStore.getSession()?.documentTypeList != null)
                openAddPassport()
            else
                fetchApisTypeList("tagAddPassport")
        }
    }

    /**
     * A failed delete is logged with its label and returns false without reaching the base class;
     * all other errors go to the base class.
     */
    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        return if (error.responseTag == "tagPassportDelete") {
            AnalyticsTracker.instance.trackFunctionEvent("Saving the Passport", "Delete Failure - ${error.messageResource.label}")
            false
        } else {
            super.onDialogErrorReceived(error)
        }
    }

    /**
     * Button clicks come back to onDialogButtonClick under the TAG_DELETE_PASSPORT tag.
     */
    fun showDeleteDialog() {
        view.generalDialogBuilder.showGeneralInteractiveDialog { configureDeleteDialog(this) }
    }

    /**
     * Same decision as onAddPassportClicked, but using flow 1, the edit screen and the
     * tagEditPassport tag.
     */
    fun onEditPassportClicked() {
        if (view.passportFlow != null && UserSessionStore.getSession()?.documentTypeList != null) {
            loadingScreenDisplayer.show()
            profileDelegate.loadRemote(getEventBus())
        } else {
            view.passportFlow = 1
            if (UserSessionStore.getSession() != null && UserSessionStore.getSession()?.documentTypeList != null)
                openEditPassport()
            else
                fetchApisTypeList("tagEditPassport")
        }
    }
}
