package app.barcode

import app.model3.CheckinData
import app.util4.orFalse

/**
 * Local copy of CheckinData. Every field has a non-null default, so a missing source still gives a
 * usable record.
 */
data class RoomPGSCheckinData(
  val seatPurchased: Boolean = false,
  val couponId: String = "",
  val couponStatus: String = "",
  val barcodeData: String = "",
  val encryptedText: String = "",
  val seat: String = "",
  val sequence: String = "",
  val checkinCompleted: Boolean = false,
  val ssrCodeList: List<String> = emptyList(),
  val boardingZone: String = "",
  val pnrNo: String = "",
  val pnrId: String = "",
  val ffBooking: Boolean = false,
  val autoCheckin: Boolean = false,
  val pdbgSsr: RoomPdbgSsr? = null,
) {
  /**
   * A null source gives the all-default record. The exception is pdbgSsr, which is always a
   * RoomPdbgSsr built from a possibly null value and so is never null here.
   */
  constructor(pgsCheckinData: CheckinData?) : this(
    pgsCheckinData?.seatPurchased.orFalse(),
    pgsCheckinData?.couponId.orEmpty(),
    pgsCheckinData?.couponStatus.orEmpty(),
    pgsCheckinData?.barcodeData.orEmpty(),
    pgsCheckinData?.encryptedText.orEmpty(),
    pgsCheckinData?.seat.orEmpty(),
    pgsCheckinData?.sequence.orEmpty(),
    pgsCheckinData?.checkinCompleted.orFalse(),
    pgsCheckinData?.ssrCodeList.orEmpty(),
    pgsCheckinData?.boardingZone.orEmpty(),
    pgsCheckinData?.pnrNo.orEmpty(),
    pgsCheckinData?.pnrId.orEmpty(),
    pgsCheckinData?.ffBooking.orFalse(),
    pgsCheckinData?.autoCheckin.orFalse(),
    pdbgSsr = RoomPdbgSsr(pgsCheckinData?.pdbgSsr),
  )
}
