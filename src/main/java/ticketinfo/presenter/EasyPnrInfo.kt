package ticketinfo.presenter

/** Holds easy PNR id and number. */
data class EasyPnrInfo(
    var pnrId: String? = null,
    var pnrNo: String? = null,
)
