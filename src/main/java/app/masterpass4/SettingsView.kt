package app.masterpass4

import loading.LoadingView
import app.model3.PhoneNumber
import mvp2.BackNavigationWarningHost

/**
 * Also a loading view and back-navigation warning host, so one presenter drives both.
 */
interface SettingsView : BackNavigationWarningHost, LoadingView {
    val memberPhoneNumber: PhoneNumber?

    val model: SettingsModel

    val isFingerprintEnabled: Boolean

    fun finish()

    fun setContinueEnabled(enabled: Boolean)

    override fun hideProgress()

    override fun navigateBack()

    fun showError()

    fun showProgress()

    /** Asks for the fingerprint to switch fingerprint login on. */
    fun showFingerprintScanDialog()

    /** The member's check failed on opening the screen. */
    fun showMemberCheckError()

    /** A consent request was declined or failed: the switch goes back to its former state. */
    fun revertEmailSwitch()

    fun revertSmsSwitch()
}
