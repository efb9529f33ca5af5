/*
 * Full-screen modal shown when a modular update is forced. createIntentRequest puts the error type
 * into the launch bundle, and the errorType delegate reads it back. That type's status picks the
 * subtitle text and decides which of the check-in and barcode buttons are visible. Each of those
 * two buttons opens a search destination of ObteMexActivity and then closes the modal. The update
 * button opens the error's URL, or the stored store URL if the error has none.
 */
package com.lorberix.mea.pegasus.ui.modularupdate

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.base.dialog.DefaultDialogPresenter
import app.flags.AppFlags
import app.flags.ModularUpdateStatus
import app.flow2.VersionCheckPrefs
import app.localization.LocalizedStrings
import app.mvp3.BaseViewBindingActivity
import app.navigation5.ActivityNavigationEvent
import app.ui.binding.ModularForceUpdateBinding
import animation.setVisible
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.modularupdate.ModularUpdateErrorType.Companion.toErrorState
import com.renbefen.pegasus.R
import unnamed.ExtraDelegate
import mvp2.BackNavigationWarningHost

class ModularForceUpdateModalActivity : BaseViewBindingActivity<BackNavigationWarningHost, DefaultDialogPresenter, ModularForceUpdateBinding>() {

    /**
     * Read from the launching intent under KEY_ERROR_TYPE, the same key createIntentRequest
     * writes.
     */
    val errorType: ModularUpdateErrorType by ExtraDelegate(ErrorTypeExtraReader(this, KEY_ERROR_TYPE))

    override fun createBinding() = ModularForceUpdateBinding.inflate(layoutInflater)

    override fun getScreenData(): Nothing? = null

    override fun createPresenter() = DefaultDialogPresenter()

    /**
     * The superclass result is ignored, so every back press is reported as handled.
     */
    override fun isBackHandledByFragment(): Boolean {
        super.isBackHandledByFragment()
        return true
    }

    override fun onBindingCreated() {
        binding.run {
            secondarySubtitle.text = LocalizedStrings.getString(
                when (errorType.toErrorState()) {
                    ModularUpdateStatus.BARCODE_AVAILABLE -> R.string.mainMenu_modularForceModal_barcodeAvailableInfo_text
                    ModularUpdateStatus.CHECKIN_AVAILABLE -> R.string.mainMenu_modularForceModal_checkinAvailableInfo_text
                    ModularUpdateStatus.BARCODE_CHECKIN_AVAILABLE -> R.string.mainMenu_modularForceModal_checkinBarcodeAvailableInfo_text
                }
            )
            // BARCODE_AVAILABLE shows only the barcode button, CHECKIN_AVAILABLE shows only the
            // check-in button, and BARCODE_CHECKIN_AVAILABLE shows both.
            checkinButton.setVisible(errorType.toErrorState() != ModularUpdateStatus.BARCODE_AVAILABLE)
            barcodeButton.setVisible(errorType.toErrorState() != ModularUpdateStatus.CHECKIN_AVAILABLE)
            barcodeButton.setOnClickListener { openBarcodeSearch() }
            checkinButton.setOnClickListener { openCheckinSearch() }
            // A null updateUrl falls back to VersionCheckPrefs.storeUrl.
            updateButton.setOnClickListener { openUrl(errorType.updateUrl ?: VersionCheckPrefs.storeUrl) }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This global flag is turned off as soon as the modal is created.
        AppFlags.enabled = false
        window.statusBarColor = Color.TRANSPARENT
        // Lay the content out behind the transparent status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun openCheckinSearch() {
        // Dispatches the check-in search destination, then closes this modal.
        onNavigationEvent(ObteMexActivity.buildDestination(6))
        navigateBack()
    }

    fun openBarcodeSearch() {
        onNavigationEvent(ObteMexActivity.buildDestination(7))
        navigateBack()
    }

    companion object {
        private const val KEY_ERROR_TYPE = "KEY_ERROR_TYPE"

        /**
         * The result is a navigation event that carries the error type as a Parcelable under
         * KEY_ERROR_TYPE, with a fixed request code.
         */
        fun createIntentRequest(errorType: ModularUpdateErrorType): ActivityNavigationEvent =
            ActivityNavigationEvent(
                ModularForceUpdateModalActivity::class.java,
                Bundle().apply {
                    putParcelable(KEY_ERROR_TYPE, errorType)
                },
                65467
            )
    }
}
