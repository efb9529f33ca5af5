/*
 * Receives a 3-D Secure outcome as a flow type plus optional identifiers.
 */
package payment.threeds

import mvp2.BackNavigationWarningHost

interface ThreeDsView : BackNavigationWarningHost {

    fun sendResult(
        flowType: String,
        giftCardId: String? = null,
        errorCode: String? = null,
        orderId: String? = null,
        optionIdentifier: String? = null
    )
}
