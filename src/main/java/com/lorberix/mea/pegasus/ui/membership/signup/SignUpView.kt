/*
 * Lets the sign-up presenter read and replace the form's UI model, show or clear errors, and read
 * the phone country.
 */
package com.lorberix.mea.pegasus.ui.membership.signup

import mvp2.BackNavigationWarningHost
import signup.SignUpUIModel

interface SignUpView : BackNavigationWarningHost {

    var uiModel: SignUpUIModel

    val selectedCountry: SignUpUIModel?

    fun clearErrors()

    fun showError(showError: Boolean): Boolean

    fun getPhoneCountryCode(): String? = uiModel.phoneNumber.country.code
}
