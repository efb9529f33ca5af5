/*
 * Contract for the sign-up and login screen: its title, a loading indicator, whether login and
 * submit are enabled, and its form states, plus back-navigation warnings.
 */
package booking.signup

import app.model3.PhoneNumber
import login.validation.FormValidator
import mvp2.BackNavigationWarningHost

interface SignUpLoginView : BackNavigationWarningHost {

    fun getTitle(): String?

    fun showLoading()

    fun isLoginEnabled(): Boolean

    fun isSubmitEnabled(): Boolean

    fun hideLoading()

    fun getPassengerInfoState(): FormValidator?

    fun getFooterState(): PhoneNumber?
}
