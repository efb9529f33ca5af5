/*
 * View contract for the saved-account form: its model and title, country display and the one-time
 * authorization error.
 */
package membership.savedaccount

import loading.LoadingView
import app.model3.Country
import mvp2.BackNavigationWarningHost

interface SavedAccountDetailView : BackNavigationWarningHost, LoadingView {
    val savedAccountDetailModel: SavedAccountDetailModel
    val screenTitle: String
    fun setCountry(country: Country)
    fun showAuthorizationError()
}
