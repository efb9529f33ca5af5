/*
 * Declares what the saved-accounts presenters need from their screen, including the account type
 * that selects dialog texts and data source.
 */
package app.membership.savedaccounts

import app.savedaccounts.SavedAccountItemModel
import loading.LoadingView
import mvp2.BackNavigationWarningHost

interface SavedAccountsView : LoadingView, BackNavigationWarningHost {
    fun showAccounts(savedAccounts: ArrayList<SavedAccountItemModel>)
    fun showEmptyState()
    fun setAddAccountVisible(isVisible: Boolean)
    fun showSecurityError()
    val accountType: AccountType
}
