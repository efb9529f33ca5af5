/*
 * Host view for the Masterpass dialog. The presenter reads these values to build the completion
 * request and calls back to navigate, save data or flag interruption.
 */
package app.masterpass

import mvp2.BackNavigationWarningHost

interface MasterpassPaymentView : BackNavigationWarningHost {

    fun navigateToResult()

    val msisdn: String

    fun setInterrupting(interrupt: Boolean)

    val bankIcaCode: String

    val orderId: String

    fun saveGiftCardId(giftCardId: String)

    val cardName: String?

    val redirectRequest: String?

    val installmentCount: Int
}
