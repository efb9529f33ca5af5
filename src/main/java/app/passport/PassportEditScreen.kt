package app.passport

import app.checkin.passport.PassengerFormData
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import passport2.PassportAddFragment
import storage.UserSessionStore

class PassportEditScreen : PassportAddFragment() {
    /**
     * Built once, on first access, from the member passport stored at that moment, so edits made
     * through the returned model persist across later getPassengerData calls. Without a stored
     * passport the add form's empty model is edited.
     */
    private val passportModelLazy = lazy {
        saveHandler.mapToFormModel(UserSessionStore.getSession()) ?: super.getPassengerData()
    }

    override fun savePassport() {
        // The stored passport is updated; a member without one gets it created.
        val call = if (saveHandler.hasPassport()) {
            saveHandler.updatePassport(getPassengerData())
        } else {
            saveHandler.createPassport(getPassengerData())
        }
        executeRequest(call, "tagPassportAdd")
    }

    override fun checkAuthorization() {
        // The block only clears the loading state, and the work is tagged so that this loading run
        // can be identified.
        runWithLoading("TAG_EDIT_PASSPORT_CHECK_AUTHORIZATION_STATUS") {
            getView().setContentVisible(false)
        }
    }

    override fun getPassengerData(): PassengerFormData {
        return passportModelLazy.value
    }

    override val saveButtonText: String
        get() = LocalizedStrings.getString(R.string.general_saveChanges_button)

    override val successMessage: String
        get() = LocalizedStrings.getString(R.string.pegasusPlus_updatePassport_success_popUp_message)

    override val titleText: String
        get() = LocalizedStrings.getString(R.string.pegasusPlus_membership_passport_title)
}
