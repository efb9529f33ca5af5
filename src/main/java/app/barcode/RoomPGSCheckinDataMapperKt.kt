/*
 * Rebuilds the model CheckinData from a stored record, copying each field; the first twelve are
 * positional, so their order must match.
 */
package app.barcode

import app.model3.CheckinData
import app.util4.orFalse

fun RoomPGSCheckinData.toPgsCheckinData(): CheckinData {
  return CheckinData(
    seatPurchased,
    couponId,
    couponStatus,
    barcodeData,
    encryptedText,
    seat,
    sequence,
    checkinCompleted.orFalse(),
    ssrCodeList,
    boardingZone,
    pnrNo,
    pnrId,
    ffBooking = ffBooking.orFalse(),
    autoCheckin = autoCheckin.orFalse(),
    pdbgSsr = pdbgSsr?.toPdbgSsr(),
  )
}
