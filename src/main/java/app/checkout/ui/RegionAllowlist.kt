/*
 * Reports whether the current reservation's flow type is one of three allowed codes, and lists two
 * supported payment types.
 */
package app.checkout.ui

import app.model3.PaymentType
import app.reservation.SsrFlowManager

object RegionAllowlist {
    val allowedCodes = setOf(0, 1, 2)

    val supportedMethods = listOf(
        PaymentType.BKM,
        PaymentType.PYP
    )

    fun isAllowed(): Boolean {
        val code = SsrFlowManager.reservationInfo.flowType
        return code in allowedCodes
    }
}
