/*
 * Turns dialog clicks, the OTP screen's result and back presses into the view's finish-with-result
 * or error calls.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.addcard

import android.content.Intent
import com.renbefen.pegasus.R
import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings

class MasterpassAddCardPresenter : BaseDialogPresenter<MasterpassAddCardView>() {

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // Any button on the interrupting dialog leaves the add card flow
        if (dialogTag == "TAG_MASTERPASS_INTERRUPTING_DIALOG") {
            view?.onCancelled()
            return true
        }
        return super.onDialogButtonClick(dialogTag, buttonTag)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Only OTP results are handled here. Any result code other than OKAY shows the generic
        // technical error and keeps the user on the form.
        if (requestCode == MasterpassAddCardActivity.REQUEST_CODE_OTP) {
            if (resultCode == "OKAY") {
                view?.onCardAdded()
            } else {
                view.showMasterPassErrorDialog(LocalizedStrings.getString(R.string.masterpass_technical_errorMessage))
            }
        }
    }

    /**
     * Cancels the flow before delegating, so the view has already set RESULT_CANCELED and
     * finished.
     */
    override fun onBackPressed(): Boolean {
        view?.onCancelled()
        return super.onBackPressed()
    }
}
