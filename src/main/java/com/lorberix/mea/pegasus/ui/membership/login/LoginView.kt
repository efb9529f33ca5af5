/*
 * Sets what the login presenter reads from its screen, such as the current LoginModel, search
 * query and fingerprint and saved-account checks. It also sets what the presenter drives there:
 * rendering a new model, focusing the password and opening the forgot-password screen.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import app.login.di.LoginModel
import mvp2.BackNavigationWarningHost

interface LoginView : BackNavigationWarningHost {

    val isPassengerFlow: Boolean

    fun renderLoginModel(model: LoginModel)

    val loginModel: LoginModel

    val searchQuery: String?

    fun focusPassword()

    fun hasSavedAccount(): Boolean

    fun isFingerprintLoginAvailable(): Boolean

    fun showForgotPasswordScreen()

    object LoginViewDefaults {

        fun getDialCode(loginView: LoginView): String {
            // Returns the selected country's code, or an empty string when that code is null.
            return loginView.loginModel.phoneNumber.country.code.orEmpty()
        }
    }
}
