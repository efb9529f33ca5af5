package com.lorberix.mea.pegasus.ui.checkin.passengerinfo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import apischeck.ApisCheckWarningSheet
import appcheck.AppCheckWarningSheet
import app.buttons.AppButtons
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.vaccinecheck.PcrRequirementModalActivity
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import common.EmptyStateHelper
import app.ui.binding.ActivityCheckinPassengerInfoBinding
import passenger.indicator.PassengerIndicatorUiModel
import app.localization.LocalizedStrings
import mernis.MernisWarningSheet
import app.navigation5.ActivityNavigationEvent
import checkin4.CheckinPresenter
import passengerinfo.Edge
import passengerinfo.PassengerCheckType
import checkin4.PassengerInfoView
import checkin4.PassengerPagerAdapter
import checkin.CheckinPassengerSelectionModel
import app.activity.PcrRequirementModel
import permissions.hasPermission
import app.document.DocumentReaderHelper2
import session.CheckinSession
import app.flights.departure.SnackbarHelper
import app.theme.Dimens
import warning.EtiasWarningSheet
import warning.WarningBottomSheet
import warning.WarningSheetModel
import warning.WarningSheetState

class CheckinPassengerInfoActivity :
    Edge<PassengerInfoView, CheckinPresenter, ActivityCheckinPassengerInfoBinding>(),
    PassengerInfoView {
    companion object {
        fun navigationEvent() = ActivityNavigationEvent(CheckinPassengerInfoActivity::class.java)
    }

    /**
     * The page count is read once, on first access in setupView; later changes to the passenger
     * count do not resize this adapter.
     */
    val adapter by lazy { createAdapter() }

    /**
     * Creation is deferred until the first denial, when the content view already exists.
     */
    val snackbar by lazy { createSnackbar() }
    private var message: String? = null

    /**
     * Only permissions not yet held are requested; when the camera is already granted the scan
     * starts immediately, with no dialog.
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
        // A null or unlisted check type renders no sheet.
        when (checkType) {
            PassengerCheckType.APISCHECK -> ApisCheckWarningSheet(
                isLoading = presenter.isLoading,
                warningItems = presenter.getWarningItems(PassengerCheckType.APISCHECK),
                onProceed = presenter::onBottomSheetProceeded,
                onDismiss = presenter::onBottomSheetDismissed
            )
            PassengerCheckType.ETIAS -> EtiasWarningSheet(
                presenter.isLoading,
                presenter.getWarningItems(PassengerCheckType.ETIAS),
                presenter::onBottomSheetProceeded,
                presenter::onBottomSheetDismissed
            ) {
                // The trailing lambda opens the localized information link from the ETIAS sheet.
                openUrl(LocalizedStrings.getString(R.string.checkin_eesWarning_checkinFailure_informationURL))
            }
            PassengerCheckType.MERNIS -> MernisWarningSheet(
                presenter.isLoading,
                presenter.getWarningItems(PassengerCheckType.MERNIS),
                presenter::onBottomSheetProceeded,
                presenter::onBottomSheetDismissed
            )
            PassengerCheckType.APPCHECK -> AppCheckWarningSheet(
                presenter::onBottomSheetProceeded,
                presenter::onBottomSheetDismissed,
                isLoading = presenter.isLoading,
                warningItems = presenter.getWarningItems(PassengerCheckType.APPCHECK)
            )
            // The close icon, the outside dismissal and the continue button all call
            // onBottomSheetDismissed; this sheet has no proceed path.
            PassengerCheckType.ERR_C21 -> WarningBottomSheet(
                WarningSheetState.Visible(
                    WarningSheetModel(
                        R.drawable.ic_pop_up_warning,
                        R.string.checkin_AppCheckWarningBeError_CheckinFailure_title,
                        R.string.checkin_AppCheckWarning_CheckinFailureBeError_title_informationtext,
                        onCloseClick = presenter::onBottomSheetDismissed
                    ),
                    presenter::onBottomSheetDismissed,
                    content = {
                        AppButtons.PrimaryButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.defaultPadding)
                                .padding(bottom = Dimens.defaultPadding),
                            onClick = presenter::onBottomSheetDismissed,
                            text = LocalizedStrings.getString(R.string.checkin_AppCheckWarning_allfalseBeError_continue_button)
                        )
                    }
                )
            )
            else -> {}
        }
    }

    override fun createPresenter(): CheckinPresenter {
        return CheckinPresenter()
    }

    override val noOverlay: Nothing?
        get() = null

    override fun inflateBinding(): ActivityCheckinPassengerInfoBinding {
        return ActivityCheckinPassengerInfoBinding.inflate(layoutInflater)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_checkin_passenger_info
    }


    /**
     * The reader must initialize before scanning; an initialization failure is shown as a dialog
     * immediately, while scan failures wait for onResume.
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
            listener = this::onDocumentResult,
            onError = this::onDocumentError
        )
    }

    private fun onDocumentResult(results: DocumentReaderResults) {
        presenter.onDocumentScanResult(results)
    }

    /**
     * The scan error is stored rather than shown, so the dialog appears once this activity is
     * resumed again.
     */
    private fun onDocumentError(it: String) {
        presenter.onScanRequested()
        message = it
    }

    private fun showScanError(it: String) {
        generalDialogBuilder.showErrorDialog {
            buildErrorDialog(it, this)
        }
    }

    private fun buildErrorDialog(message: String, builder: GeneralDialogFragment.Builder) =
        builder.setMessage(message)

    private fun onFooterClick(v: View) {
        presenter.onNextClicked()
    }


    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)
        // The checkin state reset, indicator binding and button label run only on first creation,
        // not when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            presenter.resetCheckinState()
            bindIndicatorItems()
            showMessage(presenter.getNextButtonLabel())
        }
        toolbar.setTitle(R.string.checkin_apisForm_title)
        binding.passengerViewPager.adapter = adapter
        binding.passengerIndicator.setIndicatorSelectListener(presenter::onPassengerIndicatorSelected)
        binding.infoButton.setOnClickListener(::onFooterClick)
        // This runs outside the first-creation check, so the PCR modal can open again each time
        // the activity is recreated.
        showPcrRequirement()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // sheets follow the latest check result when the screen is visible.
        binding.composeView.setContent {
            val checkType by presenter.checkResultFlow.collectAsStateWithLifecycle()
            RenderCheckState(checkType)
        }
    }

    override fun onResume() {
        super.onResume()
        // The stored message is cleared after showing, so each scan error produces at most one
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
            settingsClickListener = ::navigateSettings
        )

    override fun showMessage(text: String) {
        binding.infoButton.text = text
    }

    override fun showPassenger(index: Int) {
        binding.passengerViewPager.setCurrentItem(index, true)
    }

    override fun showEmptyState() {
        EmptyStateHelper.show(this)
    }

    fun bindIndicatorItems() {
        binding.passengerIndicator.setUiModelList(presenter.createPassengerModels())
    }

    /**
     * Returns -1 when no indicator item is active or the active item has no model.
     */
    override fun getSelectedIndex() =
        binding.passengerIndicator.activeIndicatorItemView?.uiModel?.index ?: -1

    fun navigateSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI points the settings screen at this app's own details page.
            data = Uri.fromParts("package", packageName, null)
        }.also {
            startActivity(it)
        }
    }

    fun showSnackbar() {
        snackbar.show()
    }

    fun retryPermissionRequest() {
        startScan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request code issued in requestCameraPermission is handled here; any
        // other code falls through to the base implementation alone.
        if (requestCode == 65496) {
            val deniedAction = { showSnackbar() }
            // An empty result array means the request was interrupted before the user answered, so
            // neither the scan nor the snackbar is triggered.
            if (grantResults.isNotEmpty()) {
                val rationalePermissions = ArrayList<String>()
                val permanentlyDeniedPermissions = ArrayList<String>()
                var allGranted = true
                for (index in permissions.indices) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        // After a denial, a false rationale flag means the system will not show
                        // the dialog again, so the permission counts as permanently denied.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                            rationalePermissions.add(permissions[index])
                        } else {
                            permanentlyDeniedPermissions.add(permissions[index])
                        }
                        allGranted = false
                    }
                }
                if (allGranted) {
                    // Every requested permission was granted, so scanning starts without asking
                    // again.
                    retryPermissionRequest()
                } else {
                    // Any denial shows the snackbar, whose settings action opens the app details
                    // screen, where a permanently denied permission can still be granted.
                    deniedAction()
                    rationalePermissions.isEmpty()
                    permanentlyDeniedPermissions.isEmpty()
                }
            }
        }
    }

    fun showPcrRequirement() {
        // Nothing is shown when the current checkin has no flight.
        CheckinSession.getCurrentCheckin().getFlight()?.let {
            CheckinPassengerSelectionModel.fromCheckinFlight(it).apply {
                // The modal opens only when the presenter reports incomplete passengers, and it
                // receives every passenger of the flight, not only the incomplete ones.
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

    override fun getPassengers(): List<PassengerIndicatorUiModel> {
        return binding.passengerIndicator.uiModelList
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding.infoButton.isEnabled = enabled
    }

    override fun showContent() {
        binding.passengerIndicator.showContent()
    }
}
