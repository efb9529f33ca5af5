/*
 * Hosts a passport add-or-edit screen. Intent extras written by the companion builders choose an
 * add or edit presenter and supply the passport id and ffContact flag. The activity forwards taps
 * to that presenter, and the presenter calls back through PassportAddView to toggle the save
 * button, error view and content. Scanning first asks for the camera permission, then initializes
 * the document reader before scanning. On finish, the result intent carries a finishValue string
 * that getFinishValue reads back.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.checkin.passport.PassportInfoUIModel
import app.extensions.hasPermission
import app.document.DocumentReaderHelper2
import app.flights.departure.SnackbarHelper
import app.flow2.ConfigPreferences
import app.flow2.TextSpans
import app.flow2.bindActivityView
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import animation.setVisible
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import errorview.ErrorViewUiModel
import passport2.PassportAddFragment
import passport2.PassportAddView
import passport2.PassportMvpActivity
import nb0.Tooltip

class AddPassportActivity : PassportMvpActivity<PassportAddView, PassportAddFragment>(), PassportAddView {
    private val textViewTitle: PGSTextView by bindActivityView(R.id.activitiy_add_passport_text_view_name)
    private val imageViewScan: PGSImageView by bindActivityView(R.id.activity_add_passport_imageview_scan)
    val textViewPrivacyRules: PGSTextView by bindActivityView(R.id.activity_add_passport_textview_privacy_rules)
    val buttonSave: PGSButton by bindActivityView(R.id.activity_add_passport_button_save)
    private val layoutContainerView: LinearLayout by bindActivityView(R.id.activity_add_passport_container_view)
    private val errorView: PGSErrorView by bindActivityView(R.id.activity_add_passport_error_view)

    /**
     * False when the extra is absent, so an intent built without the companion builders opens in
     * edit mode.
     */
    val isAddOperation: Boolean by lazy {
        intent.getBooleanExtra("KEY_OPERATION_ADD", false)
    }

    /**
     * Lazy, so presenterMap must be assigned before the first access through createPresenter, or
     * the lateinit read throws. A map without the chosen key yields a fresh PassportAddFragment
     * instead of failing.
     */
    val passportPresenter: PassportAddFragment by lazy {
        presenterMap[if (isAddOperation) "PASSPORT_OPERATION_TYPE_ADD" else "PASSPORT_OPERATION_TYPE_EDIT"] ?: PassportAddFragment()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_passport
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // The authorization check starts right after the base setup, before any text is filled
        // from the presenter.
        presenter.checkAuthorization()
        toolbar.setTitle2(presenter.titleText)
        textViewTitle.text = presenter.saveHandlerText
        buttonSave.text = presenter.saveButtonText
        // The same placeholder string is inserted into the label and passed as the styled span
        // target, so the bold, underlined link covers exactly that substring; tapping it calls
        // openPrivacyUrl.
        val privacy = LocalizedStrings.getString(R.string.general_privacyRules_placeholder)
        TextSpans.setUnderlinedLinks(
            SpannableStringBuilder(LocalizedStrings.getString(R.string.general_passportInformation_message))
                .append(" ")
                .append(LocalizedStrings.getString(R.string.general_privacyRules_label, privacy))
                .toString(),
            textViewPrivacyRules,
            arrayOf(TextSpans.concatStyled(this, privacy to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase))
        ) {
            presenter.openPrivacyUrl()
        }
        // The scan icon is only made visible here, and only when both the config switch and the
        // device hardware allow it.
        if (ConfigPreferences.isDocumentReaderEnabled && DocumentReaderHelper2.hasRequiredHardware(this)) {
            imageViewScan.setVisible(true)
            // The helper's flag is set right after the tooltip is shown, so later setups skip the
            // tooltip while the flag stays true.
            if (!DocumentReaderHelper2.isTooltipShown) {
                TooltipHelper.showTooltip(imageViewScan, LocalizedStrings.getString(R.string.pegasusPlus_membership_modifyPassport_tooltip_message), R.style.PGSTooltip_Gray, Tooltip.TooltipPosition.BOTTOM)
                DocumentReaderHelper2.isTooltipShown = true
            }
        }
    }

    override fun getFrameLayoutId(): Int {
        return R.id.activity_add_passport_layout_passport_fragment_container
    }

    override fun createFragment(): Fragment {
        return PassportInfoFragment.newInstance(PassportInfoUIModel(false, false, 0))
    }

    override fun createPresenter(): PassportAddFragment {
        return passportPresenter
    }

    override fun getPassportId(): Long? {
        // -1 is the value createNavigationEvent stores for a null id. For example, null is stored
        // as -1 and comes back here as null; a real id of -1 would also come back as null.
        val sequenceId = intent.getLongExtra("keySequenceId", -1L)
        return if (sequenceId == -1L) null else sequenceId
    }

    override fun isFormValid(): Boolean {
        // Returns the ffContact flag from the intent, or false when it is absent.
        return intent.getBooleanExtra("keyFFContact", false)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        buttonSave.isEnabled = enabled
    }

    @OnClick(R.id.activity_add_passport_button_save)
    fun onSaveButtonClick() {
        presenter.savePassport()
    }

    @OnClick(R.id.activity_add_passport_imageview_scan)
    fun onScanClick() {
        presenter.refreshForm()
    }

    // Requests the camera permission if missing, otherwise starts the document scan
    override fun clearErrors() {
        val missingPermissions = arrayOf(Manifest.permission.CAMERA).filterNot { hasPermission(it) }
        if (missingPermissions.isNotEmpty()) {
            // Request code 65491 must match the check in onRequestPermissionsResult, which
            // continues the scan once the permission is granted.
            ActivityCompat.requestPermissions(this, missingPermissions.toTypedArray(), 65491)
        } else {
            startDocumentReader()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, does nothing: neither a scan
        // nor a snackbar follows.
        if (requestCode == 65491 && grantResults.isNotEmpty()) {
            var allGranted = true
            for (index in permissions.indices) {
                // A single denial is enough to block the scan; permissions and grantResults are
                // matched by index.
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false
                }
            }
            if (allGranted) {
                startDocumentReader()
            } else {
                showPermissionSnackbar()
            }
        }
    }

    private fun startDocumentReader() {
        // Scanning starts only from the initialize success callback. Scan results and scan errors
        // go to the presenter, while an initialization error is shown as a dialog here.
        DocumentReaderHelper2.initialize(
            this,
            onSuccess = {
                DocumentReaderHelper2.scan(
                    this,
                    { results -> presenter.applyScanResults(results) },
                    { error -> presenter.postErrorEvent(error) }
                )
            },
            onError = { error ->
                generalDialogBuilder.showErrorDialog { setMessage(error) }
            }
        )
    }

    fun showPermissionSnackbar() {
        val view = findViewById<View>(android.R.id.content)
        // The second action opens the app's settings page, where a denied camera permission can be
        // granted by hand.
        SnackbarHelper.createSnackbar(
            view,
            LocalizedStrings.getString(R.string.general_permission_failure_message),
            LocalizedStrings.getString(R.string.general_cancel_button),
            LocalizedStrings.getString(R.string.general_settings_title),
            secondAction = ::navigateSettings
        ).show()
    }

    // Opens the system settings page of this app
    private fun navigateSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    override fun showNetworkError() {
        // Shows a fixed security icon and message with an empty third text, plus a rounded retry
        // button.
        errorView.uiModel =
            ErrorViewUiModel(
                R.drawable.ic_security_error,
                LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                "",
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
                applyRoundedButtonStyling = true
            )
        errorView.setBackgroundColor(Color.TRANSPARENT)
        // Retry repeats the authorization check that onCreateViewSetup starts.
        errorView.setActionButtonClickListener {
            presenter.checkAuthorization()
        }
    }

    // region Container Visibility
    override fun setErrorVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        layoutContainerView.setVisible(visible)
    }
    // endregion

    override fun showUpdateResult(success: Boolean) {
        // The result code is RESULT_OK for both outcomes, so callers must read finishValue through
        // getFinishValue to tell Success from UpdateError.
        setResult(RESULT_OK, Intent().putExtra("finishValue", if (success) "Success" else "UpdateError"))
        finish()
    }

    companion object {

        /**
         * Add and edit use distinct request codes, so the caller can tell which operation
         * returned.
         */
        fun addPassportNavigation(ffContact: Boolean, sequenceId: Long?): ActivityNavigationEvent {
            return createNavigationEvent(ffContact, sequenceId, true, 65492)
        }

        fun editPassportNavigation(ffContact: Boolean, sequenceId: Long?): ActivityNavigationEvent {
            return createNavigationEvent(ffContact, sequenceId, false, 65490)
        }

        fun createNavigationEvent(ffContact: Boolean, sequenceId: Long?, isOperationAdd: Boolean, requestCode: Int): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putBoolean("keyFFContact", ffContact)
            // A null id is stored as -1 because a Bundle long cannot be null; getPassportId maps
            // it back to null.
            bundle.putLong("keySequenceId", sequenceId ?: -1L)
            bundle.putBoolean("KEY_OPERATION_ADD", isOperationAdd)
            return ActivityNavigationEvent(
                clazz = AddPassportActivity::class.java,
                bundle = bundle,
                requestCode = requestCode
            )
        }

        /**
         * Returns null for a null intent or for a result without the extra.
         */
        fun getFinishValue(intent: Intent?): String? = intent?.getStringExtra("finishValue")
    }

    /**
     * Read by the lazy passportPresenter but never assigned in this class, so it must be set from
     * outside before createPresenter runs.
     */
    lateinit var presenterMap: Map<String, PassportAddFragment>
}
