/*
 * Supplies the presenter with the saved account being shown and its source, and accepts a
 * refreshed item after editing.
 */
package app.membership.savedaccounts2

import app.membership.savedaccounts.AccountType
import app.savedaccounts.SavedAccountItemModel
import mvp2.BackNavigationWarningHost

interface SavedAccountFfContactsView : BackNavigationWarningHost {

    val savedAccountItem: SavedAccountItemModel

    val accountSource: AccountType

    fun updateSavedAccountItem(savedAccountItemModel: SavedAccountItemModel)

}
