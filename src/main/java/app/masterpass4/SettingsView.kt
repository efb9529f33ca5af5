package app.masterpass4

import loading.LoadingView
import app.model3.PhoneNumber
import mvp2.BackNavigationWarningHost

/**
 * Also a loading view and back-navigation warning host, so one presenter drives both.
 */
interface SettingsView : BackNavigationWarningHost, LoadingView {
    val memberPhoneNumber: PhoneNumber?

    val model: SettingsModel?

    val isFingerprintEnabled: Boolean

    fun finish()

    fun setContinueEnabled(enabled: Boolean)

    override fun hideProgress()

    override fun navigateBack()

    fun showError()

    fun showProgress()
}
