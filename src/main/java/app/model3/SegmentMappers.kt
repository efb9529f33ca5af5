package app.model3

import api.dto.DmCheckinData
import app.util4.orFalse

/**
 * Maps the check-in data to its request model.
 */
fun DtoCheckinData.toDmRequest(): DmCheckinData = DmCheckinData(
    isSeatPurchased.orFalse(),
    couponId ?: "",
    couponStatus ?: "",
    isFfBooking.orFalse(),
    isAutoCheckin.orFalse(),
    barcodeData,
    encryptedText,
    seat,
    sequence,
    isCheckinCompleted,
    ssrCodeList,
    boardingZone,
    pnrNo,
    pnrId,
    pdbgSsr?.toPdbgSsr()
)
