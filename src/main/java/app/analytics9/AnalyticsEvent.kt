package app.analytics9

import api.dto.DocumentType
import ticketinfo.presenter.EasyPnrInfo

/**
 * Tap events of the package (bundle) offers.
 */
sealed class AnalyticsEvent : TapEvent {

    /** A package offer accepted, with the booking's document types and its easy PNR. */
    data class PackageEvent(
        val documentTypeList: List<DocumentType>,
        val easyPnrInfo: EasyPnrInfo
    ) : AnalyticsEvent()
}
