/*
 * Drives the check-in passenger information screen: a pager of passenger forms, a passenger
 * indicator and a footer button, all steered by CheckinPresenter through the PassengerInfoView
 * callbacks. Document scanning runs as a chain: camera permission, then reader initialization,
 * then the scan, whose results go to the presenter. A scan error is held in a field and shown as a
 * dialog at the next onResume. A Compose view collects the presenter's check result flow and shows
 * the warning sheet that matches the current check type.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkin5.CheckinWarningSheet as ApisCheckWarningSheet
import checkin.warning.WarningSheet as AppCheckWarningSheet
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.vaccinecheck.PcrRequirementModalActivity
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import app.util2.KeyboardUtils
import app.ui.binding.ActivityCheckinPassengerInfoBinding
import passenger.indicator.PassengerIndicatorUIModel as PassengerIndicatorUiModel
import app.localization.LocalizedStrings
import checkin3.WarningContent as MernisWarningSheet
import app.navigation5.ActivityNavigationEvent
import checkin4.CheckinPresenter
import app.mvp3.BaseViewBindingActivity
import passengerinfo.PassengerCheckType
import checkin4.PassengerInfoView
import checkin4.PassengerPagerAdapter
import checkin.CheckinPassengerSelectionModel
import app.activity.PcrRequirementModel
import app.crypto.Permissions.isGranted as hasPermission
import app.document.DocumentReaderHelper2
import app.checkin.CheckinSsrManager
import app.flights.departure.SnackbarHelper
import app.share2.CheckInWarning as EtiasWarningSheet

class CheckinPassengerInfoActivity :
    BaseViewBindingActivity<PassengerInfoView, CheckinPresenter, ActivityCheckinPassengerInfoBinding>(),
    PassengerInfoView, ma0.b_2 {
    /** Its passenger forms are Hilt fragments: it hands them the app component. */
    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    companion object {
        fun navigationEvent() = ActivityNavigationEvent(CheckinPassengerInfoActivity::class.java)
    }

    /**
     * Built on first access, which happens in onCreateViewSetup, so the page count is the
     * presenter's passenger count at that moment.
     */
    val adapter by lazy { createAdapter() }

    /**
     * Built on first show and anchored on the window's content view; its second action opens the
     * app's system settings page.
     */
    val snackbar by lazy { createSnackbar() }
    /**
     * Scan error text waiting for onResume to show it; null means nothing is pending.
     */
    private var message: String? = null

    /**
     * Collects only the permissions not yet granted. With none left it goes straight to startScan;
     * otherwise the answer arrives in onRequestPermissionsResult.
     */
    override fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        val permissionsToRequest = ArrayList<String>()
        for (permission in permissions) {
            if (hasPermission(
                    this,
                    permission
                )
            ) continue
            permissionsToRequest.add(permission)
        }
        if (permissionsToRequest.isNotEmpty())
            // 65496 is the camera permission request code, checked again in onRequestPermissionsResult
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                65496
            )
        else {
            startScan()
        }

    }

    @Composable
    fun RenderCheckState(checkType: PassengerCheckType?) {
        // A null check type renders no sheet. Whether any passenger passed decides which buttons
        // the sheets offer.
        val anyPassed = presenter.hasAnyFlaggedPassenger()
        // The APISCHECK sheet takes the negated flag as allButtonsFalse, while the other sheets
        // take anyPassed as is; each sheet gets the presenter's result models for its own check
        // type.
        when (checkType) {
            PassengerCheckType.APISCHECK -> ApisCheckWarningSheet(
                allButtonsFalse = !anyPassed,
                passengers = presenter.createTimaticResultModels(PassengerCheckType.APISCHECK),
                onConfirm = presenter::continueWithAllowedPassengers,
                onDismiss = presenter::clearCheckResultState
            )
            // The trailing lambda opens the localized information link for this failure.
            PassengerCheckType.ETIAS -> EtiasWarningSheet(
                anyPassed,
                presenter.createTimaticResultModels(PassengerCheckType.ETIAS),
                presenter::continueWithAllowedPassengers,
                presenter::clearCheckResultState
            ) {
                openUrl(LocalizedStrings.getString(R.string.checkin_eesWarning_checkinFailure_informationURL))
            }
            PassengerCheckType.MERNIS -> MernisWarningSheet(
                anyPassed,
                presenter.createTimaticResultModels(PassengerCheckType.MERNIS),
                presenter::continueWithAllowedPassengers,
                presenter::clearCheckResultState
            )
            PassengerCheckType.APPCHECK -> AppCheckWarningSheet(
                presenter::continueWithAllowedPassengers,
                presenter::clearCheckResultState,
                showTrueContent = anyPassed,
                list = presenter.createTimaticResultModels(PassengerCheckType.APPCHECK)
            )
            // The service refused the check-in as a whole: the sheet offers no way to proceed.
            PassengerCheckType.ERR_C21 -> AppCheckWarningSheet(
                presenter::clearCheckResultState,
                presenter::clearCheckResultState
            )
            else -> {}
        }
    }

    override fun createPresenter(): CheckinPresenter {
        return CheckinPresenter()
    }

    override fun createBinding(): ActivityCheckinPassengerInfoBinding {
        return ActivityCheckinPassengerInfoBinding.inflate(layoutInflater)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_checkin_passenger_info
    }


    /**
     * First step of the scan chain: startDocumentReader runs only if initialization succeeds, and
     * an initialization error is shown at once as a dialog.
     */
    fun startScan() {
        DocumentReaderHelper2.initialize(
            this@CheckinPassengerInfoActivity,
            onSuccess = this::startDocumentReader,
            onError = this::showScanError
        )
    }

    private fun startDocumentReader() {
        DocumentReaderHelper2.scan(
            context = this@CheckinPassengerInfoActivity,
            onSuccess = this::onDocumentResult,
            onError = this::onDocumentError
        )
    }

    private fun onDocumentResult(results: DocumentReaderResults) {
        presenter.onPassportResultsReceived(results)
    }

    /**
     * Unlike an initialization error, a scan error is not shown here: the text is parked in
     * message and onResume displays it.
     */
    private fun onDocumentError(it: String) {
        presenter.onPassportScanRequested()
        message = it
    }

    private fun showScanError(it: String) {
        generalDialogBuilder.showErrorDialog {
            buildErrorDialog(it, this)
        }
    }

    private fun buildErrorDialog(message: String, builder: GeneralDialogFragment.Builder) =
        builder.setMessage(message)

    /**
     * Every footer tap goes to the presenter; the button's label and enabled state come from
     * showMessage and setNextEnabled.
     */
    private fun onFooterClick(v: View) {
        presenter.onNextClicked()
    }


    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // Only on a fresh start are the presenter state reset, the indicator items built and the
        // button label set. After recreation these are skipped, while the setup below runs every
        // time.
        if (savedInstanceState == null) {
            presenter.resetZalneNexState()
            bindIndicatorItems()
            showMessage(presenter.getNextButtonTextRes())
        }
        toolbar.setTitle(R.string.checkin_apisForm_title)
        binding.passengerViewPager.adapter = adapter
        binding.passengerIndicator.setIndicatorSelectListener(presenter::onPassengerSelected)
        binding.infoButton.setOnClickListener(::onFooterClick)
        // Runs on each setup, recreation included, so the PCR modal can open again after the
        // activity is recreated.
        showPcrRequirement()
        binding.composeView.setContent {
            // Collection follows the lifecycle and pauses while the screen is not started; each
            // new check type recomposes RenderCheckState.
            val checkType by presenter.checkResultFlow.collectAsStateWithLifecycle()
            RenderCheckState(checkType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows a stored scan error once, then clears it so a later resume does not repeat the
        // dialog.
        message?.let {
            generalDialogBuilder.showErrorDialog { buildResumeDialog(it, this) }
            message = null
        }
    }

    private fun buildResumeDialog(
        it: String,
        builder: GeneralDialogFragment.Builder
    ): GeneralDialogFragment.Builder {
        return builder.setMessage(it)
    }

    private fun createAdapter() =
        PassengerPagerAdapter(supportFragmentManager, presenter.getPassengerCount())

    private fun createSnackbar() =
        SnackbarHelper.createSnackbar(
            findViewById<View>(android.R.id.content),
            LocalizedStrings.getString(R.string.general_permission_failure_message),
            LocalizedStrings.getString(R.string.general_cancel_button),
            LocalizedStrings.getString(R.string.general_settings_title),
            secondAction = ::navigateSettings
        )

    override fun showMessage(text: String) {
        binding.infoButton.text = text
    }

    override fun showPassenger(index: Int) {
        binding.passengerViewPager.setCurrentItem(index, true)
    }

    /**
     * Only hides the soft keyboard; the pager and indicator are left as they are.
     */
    override fun showEmptyState() {
        KeyboardUtils.hideKeyboard(this)
    }

    fun bindIndicatorItems() {
        binding.passengerIndicator.setModels(presenter.createPassengerModels())
    }

    /**
     * -1 when no indicator item is active or the active item has no model.
     */
    override fun getSelectedIndex() =
        binding.passengerIndicator.getActiveIndicatorItemView()?.uiModel?.index ?: -1

    /**
     * Opens the system details page for this app's package, where its permissions can be changed
     * by hand.
     */
    fun navigateSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }.also {
            startActivity(it)
        }
    }

    fun showSnackbar() {
        snackbar.show()
    }

    /**
     * Starts the scan directly without checking permissions again; within this activity it is
     * reached only after every requested permission was granted.
     */
    fun retryPermissionRequest() {
        startScan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored. An empty grant array, which Android
        // delivers when the request is interrupted, leads to no action.
        if (requestCode == 65496) {
            val deniedAction = { showSnackbar() }
            if (grantResults.isNotEmpty()) {
                val rationalePermissions = ArrayList<String>()
                val permanentlyDeniedPermissions = ArrayList<String>()
                var allGranted = true
                // Each denied permission is sorted by shouldShowRequestPermissionRationale: true
                // puts it in rationalePermissions, false in permanentlyDeniedPermissions, and
                // either way allGranted becomes false.
                for (index in permissions.indices) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                            rationalePermissions.add(permissions[index])
                        } else {
                            permanentlyDeniedPermissions.add(permissions[index])
                        }
                        allGranted = false
                    }
                }
                // Example: camera granted gives grantResults [PERMISSION_GRANTED], allGranted
                // stays true and the scan starts; a single denial shows the settings snackbar
                // instead.
                if (allGranted) {
                    retryPermissionRequest()
                } else {
                    deniedAction()
                    rationalePermissions.isEmpty()
                    permanentlyDeniedPermissions.isEmpty()
                }
            }
        }
    }

    fun showPcrRequirement() {
        // Nothing happens without a flight in CheckinSsrManager.checkinInfo. Otherwise the flight
        // becomes a selection model, and if the presenter finds incomplete passengers the PCR
        // modal opens with every passenger of that model, not only the incomplete ones.
        CheckinSsrManager.checkinInfo.flight?.let {
            CheckinPassengerSelectionModel.fromCheckinFlight(it).apply {
                if (presenter.hasIncompletePassengers(this)) {
                    PcrRequirementModalActivity.buildNavigation(
                        PcrRequirementModel(passengerModelList.map {
                            it.passenger
                        })
                    ).run(::onNavigationEvent)
                }
            }
        }

    }

    /**
     * The presenter reads the indicator's current models, so their order and indexes match what
     * the indicator shows.
     */
    override fun getPassengers(): List<PassengerIndicatorUiModel> {
        return binding.passengerIndicator.uiModelList
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding.infoButton.isEnabled = enabled
    }

    /**
     * Redraws the indicator items from their models without replacing the list set in
     * bindIndicatorItems.
     */
    override fun showContent() {
        binding.passengerIndicator.refreshItemViews()
    }
}
