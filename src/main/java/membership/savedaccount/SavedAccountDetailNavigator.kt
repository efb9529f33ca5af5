/*
 * Screen exits a saved-account detail flow can ask for.
 */
package membership.savedaccount

import app.savedaccounts.SavedAccountItemModel

interface SavedAccountDetailNavigator {
    fun openUrl(url: String)
    fun goBack()
    fun openItemDetail(model: SavedAccountItemModel)
}
