/*
 * Shows a non-cancelable dialog that runs fingerprint authentication while it is resumed and
 * reports the outcome to an ErrorDialogListener. The listener is resolved on attach and dropped on
 * detach. Each outcome, whether error, success or cancel, makes one listener call and then
 * dismisses the dialog.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import butterknife.OnClick
import com.renbefen.pegasus.R
import app.dialog.ErrorDialogListener
import app.fingerprint.FingerprintAuthCallback
import app.fingerprint.FingerprintListener
import app.flow2.ResourceUtils

class FingerprintScanDialog : BaseDialogFragment(), FingerprintListener {

    /**
     * Created on first use in onResume, when the fragment is attached and context is non-null.
     */
    private val presenter by lazy { FingerprintAuthCallback(context = context!!, listener = this) }

    private var listener: ErrorDialogListener? = null

    override fun createDialogParams(): BaseDialogFragment.Companion.DialogParams {
        // Using the same value for min and max fixes the width, while the height is capped with no
        // minimum.
        val minWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_input_width)
        val minHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_bottom_max_height)
        return BaseDialogFragment.Companion.DialogParams(
            minWidth = minWidth,
            maxWidth = minWidth,
            minHeight = 0,
            maxHeight = minHeight,
            gravity = Gravity.CENTER,
            theme = R.style.PGSDialogTheme_Bottom
        )
    }

    override fun getLayoutResId() = R.layout.layout_dialog_fingerprint_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so it overrides any flag set through setCancelableFlag.
        setCancelable(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Prefer the parent fragment as listener, fall back to the host
            listener = parentFragment as? ErrorDialogListener
                ?: context as ErrorDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Implement listener!")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Authentication starts on every resume and is cancelled on pause, so it restarts when the
        // screen returns.
        presenter.startAuthentication()
    }

    override fun onPause() {
        presenter.cancelAuthentication()
        super.onPause()
    }

    override fun onError(errorMessage: String, retryEnabled: Boolean) {
        // The message and retry flag go to the listener before the dialog closes.
        listener?.showError(errorMessage, retryEnabled)
        dismiss()
    }

    override fun onSuccess() {
        listener?.onClose()
        dismiss()
    }

    @OnClick
    fun onClickCancel() {
        // Cancelling reports onRetry to the listener, then dismisses.
        listener?.onRetry()
        dismiss()
    }
}
