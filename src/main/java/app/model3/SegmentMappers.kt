package app.model3

import api.dto.CheckinData as DmCheckinData
import app.util4.orFalse

/**
 * Maps the check-in data to its request model.
 */
fun CheckinData.toDmRequest(): DmCheckinData = DmCheckinData(
    seatPurchased.orFalse(),
    couponId ?: "",
    couponStatus ?: "",
    ffBooking.orFalse(),
    autoCheckin.orFalse(),
    barcodeData,
    encryptedText,
    seat,
    sequence,
    checkinCompleted,
    ssrCodeList,
    boardingZone,
    pnrNo,
    pnrId,
    pdbgSsr?.toPdbgSsr()
)
