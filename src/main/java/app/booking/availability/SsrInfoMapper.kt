/*
 * Turns each SSR entry of a PgsBundle, in order, into an AvailabilityBundleSsrInfo. The SSR label,
 * or an empty string when it is absent, becomes the info text. Each additional info label becomes
 * an AdditionalInfoText with no style spans. A missing additional info list gives an empty list.
 */
package app.booking.availability

import app.model3.PgsBundle
import app.reservation.SsrFlowManager
import app.util4.isTrue

fun map(
    bundle: PgsBundle
): List<AvailabilityBundleSsrInfo> {
    val bundlePoint = bundle.bundlePoint
    val bundleSSRList = bundle.bundleSSRList
    return bundleSSRList.map { bundleSSR ->
        val label = bundleSSR.label?.label?.also {
            // The bundle point label is read here, but the info text stays the SSR label
            if (!SsrFlowManager.isStepTen && bundlePoint?.isEmpty()?.not().isTrue() && bundlePoint != null) {
                bundlePoint.label
            }
        }.orEmpty()
        AvailabilityBundleSsrInfo(
            ssrInfoText = label,
            additionalInfoTextList = bundleSSR.additionalInfoList?.map { additionalInfo ->
                AdditionalInfoText(additionalInfo.label)
            } ?: emptyList()
        )
    }
}
