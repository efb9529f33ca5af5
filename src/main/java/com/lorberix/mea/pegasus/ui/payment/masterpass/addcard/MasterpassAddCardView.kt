/*
 * Contract the add card presenter uses to finish the screen or show errors.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.addcard

import mvp2.BackNavigationWarningHost

interface MasterpassAddCardView : BackNavigationWarningHost {
    fun onCardAdded()
    fun onCancelled()
    fun showMasterPassErrorDialog(errorMessage: String, tag: String? = "")
}
