/*
 * Sends a new error-dialog event through the fragment's dialog delegate owner.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.ui.dialog.ShowErrorDialog

class InitialRequestSender(private val fragment: CreditCardFragment2) {

    suspend fun send() {
        fragment.dialogDelegateOwner.send(ShowErrorDialog())
    }
}
