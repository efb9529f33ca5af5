package app.passenger.separation

import api.dto.SplitPnrInfo

/**
 * A null pnrNo is allowed; the card then shows the label without a number.
 */
data class VelriRoSuccessPnrInfoModel(
    val pnrNo: String?,
    val passengerNameList: List<String>
) {
    // Each passenger is shown as "name surname"; a missing part is left empty.
    constructor(splitPnrInfo: SplitPnrInfo) : this(
        pnrNo = splitPnrInfo.pnrNo,
        passengerNameList = splitPnrInfo.ticketingPassengerList?.map {
            "${it.name ?: ""} ${it.surname ?: ""}"
        } ?: emptyList()
    )
}
