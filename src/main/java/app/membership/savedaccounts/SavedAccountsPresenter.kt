/*
 * Holds the shared flow of the saved-accounts screens, with subclasses supplying how accounts are
 * loaded, deleted, tracked and opened. Removal takes two steps: confirmRemove remembers the
 * account and shows a tagged dialog, and onDialogButtonClick deletes it when the delete button is
 * pressed. The removal response shows a success dialog, and a click on a TAG_DIALOG_SUCCESS dialog
 * reloads the list. Adding an account opens the detail screen with request code 65471, and its
 * result triggers the authorization check. Hiding the loader and receiving network errors toggle
 * the content and error views.
 */
package app.membership.savedaccounts

import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import app.localization.LocalizedStrings
import app.network3.ServiceError2
import app.savedaccounts.SavedAccountItemModel
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import membership.savedaccount.SavedAccountDetailModel
import ir.TaggedValue

abstract class SavedAccountsPresenter : BaseDialogPresenter<SavedAccountsView>() {
    /**
     * Set by confirmRemove and read when the delete button is pressed; nothing clears it after
     * deletion.
     */
    private var selectedAccount: SavedAccountItemModel? = null
    /**
     * Limits the security error to once per presenter instance, while the error view is still
     * shown on each non-ignorable error.
     */
    private var errorShown = false
    fun confirmRemove(model: SavedAccountItemModel) {
        selectedAccount = model
        view.generalDialogBuilder.showErrorDialog {
            // Must equal TAG_DIALAOG_REMOVE_SAVED_ACCOUNT, the constant onDialogButtonClick
            // compares against.
            setDialogTag("TAG_DIALAOG_REMOVE_SAVED_ACCOUNT")
            setTitle(LocalizedStrings.getString(view.accountType.titleResId))
            setMessage(LocalizedStrings.getString(view.accountType.messageResId))
            // Tag 13 is the value onDialogButtonClick treats as delete; the -5 button below causes
            // no deletion.
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    13,
                    LocalizedStrings.getString(R.string.general_delete_button)
                )
            )
            setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    -5,
                    LocalizedStrings.getString(R.string.pegasusPlus_membership_terminateMembership_cancel_button)
                )
            )
        }
    }

    fun checkAuthorizationStatus() {
        // Passes a block that hides the content; hideLoading makes it visible again.
        runWithLoading(
            "TAG_SAVED_ACCOUNTS_CHECK_AUTHORIZATION_STATUS"
        ) { view.setContentVisible(false) }
    }

    fun addAccount() {
        val navigationEvent = SavedAccountDetailActivity.newIntent(
            SavedAccountDetailModel(
                view.accountType
            )
        )
        // Request code checked in onActivityResultReceived
        navigationEvent.requestCode = 65471
        view.onNavigationEvent(navigationEvent)
    }

    fun updateAccountTypeVisibility(accountTypeId: Int) {
        // Child accounts hide the add button; any other type shows the empty state instead.
        if (accountTypeId == AccountType.CHILD.typeId) {
            view.setAddAccountVisible(false)
        } else {
            view.showEmptyState()
        }
    }

    abstract val accounts: ArrayList<SavedAccountItemModel>
    abstract fun openAccount(model: SavedAccountItemModel)
    override fun hideLoading() {
        super.hideLoading()
        view?.setContentVisible(true)
        view?.setErrorVisible(false)
    }

    override fun onNetworkErrorReceived(error: ServiceError2) {
        super.onNetworkErrorReceived(error)
        if (!isIgnorableError(error)) {
            if (!errorShown) {
                view?.showSecurityError()
                errorShown = true
            }
            view?.setErrorVisible(true)
        }
    }

    abstract fun loadAccounts()
    abstract fun deleteAccount(model: SavedAccountItemModel?)
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base class gets the first chance, and if it handles the click none of the tags below
        // are checked.
        val handled = super.onDialogButtonClick(dialogTag, buttonTag)
        if (handled) {
            return true
        } else if (dialogTag == TAG_DIALAOG_REMOVE_SAVED_ACCOUNT) {
            // 13 is the delete button of the remove dialog
            if (buttonTag == 13) {
                deleteAccount(selectedAccount)
            }
            // Any button on the remove dialog counts as handled, including cancel.
            return true
        } else if (dialogTag == "TAG_DIALOG_SUCCESS") {
            loadAccounts()
            return true
        }
        return false
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode == 65471) {
            checkAuthorizationStatus()
        }
    }

    @Subscribe
    fun onResponseRemove(response: TaggedValue) {
        // Dismisses the loader, records the removal through the subclass, then shows a success
        // dialog titled for the account type.
        loadingScreenDisplayer.dismiss()
        trackRemoval()
        view.generalDialogBuilder.showSuccessDialog {
            setTitle(
                LocalizedStrings.getString(
                    view.accountType.successTitleResId
                )
            )
        }
    }

    abstract fun trackRemoval()

    companion object {
        const val TAG_DIALAOG_REMOVE_SAVED_ACCOUNT = "TAG_DIALAOG_REMOVE_SAVED_ACCOUNT"
    }
}
