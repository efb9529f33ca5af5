package app.masterpass

import mvp2.BackNavigationWarningHost

interface MasterpassPaymentView : BackNavigationWarningHost {

    fun navigateToResult()

    fun getMsisdn(): String

    fun setInterrupting(interrupt: Boolean)

    fun getBankIcaCode(): String

    /**
     * May be null and is passed unchanged into CompleteInlineRequest.
     */
    fun getOrderId(): String?

    fun saveGiftCardId(giftCardId: String)

    fun getCardName(): String

    fun getRedirectRequest(): String

    /**
     * Only positive values let back navigation reach the result screen.
     */
    fun getInstallmentCount(): Int
}
