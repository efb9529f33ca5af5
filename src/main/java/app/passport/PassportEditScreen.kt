package app.passport

import app.checkin.passport.PassengerFormData
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import passport2.PassportAddFragment
import storage.UserSessionStore

class PassportEditScreen : PassportAddFragment() {
    /**
     * Built once, on first access, from the member passport stored at that moment, so edits made
     * through the returned model persist across later getPassengerData calls.
     */
    private val passportModelLazy = lazy {
        viewModel.createPassportFormModel(UserSessionStore.getMemberPassport())
    }

    override fun savePassport() {
        showDialog(viewModel.addOrUpdatePassport(getPassengerData()))
    }

    override fun checkAuthorization() {
        // The block only clears the loading state, and the work is tagged so that this loading run
        // can be identified.
        runWithLoading("TAG_EDIT_PASSPORT_CHECK_AUTHORIZATION_STATUS") {
            presenter.setLoading(false)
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
