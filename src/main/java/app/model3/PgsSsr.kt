/*
 * Models an Ssr record as an immutable data class that converts to and from api.dto.Ssr and can
 * travel through a Parcel. The DTO constructor fills in defaults (an empty ssrCode, false flags,
 * an empty additional list) and wraps each label in TranslatableString. toSsr maps back, turning
 * seatSellCode text into a SeatSellCode constant and a null ssrStatus into an empty string.
 * writeToParcel and PgsSsrCreator must handle fields in the same order, with each nullable
 * TranslatableString and the list preceded by a 1 or 0 presence int.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.model.SeatSellCode
import java.time.LocalDateTime

data class PgsSsr(
  val ssrCode: String,
  val pnrSsrId: String?,
  val ssrStatus: String?,
  val passengerId: String?,
  val ssrPaymentStatus: String?,
  val selectedSsrCode: String?,
  val ssrOptionDate: LocalDateTime?,
  val ssrName: TranslatableString?,
  val seatSellCode: String?,
  val seatSellCodeLabel: TranslatableString?,
  val srType: String?,
  val allowReissue: Boolean,
  val allowRefund: Boolean,
  val shortLabel: TranslatableString?,
  val label: TranslatableString?,
  val paymentLabel: TranslatableString?,
  val additionalInfoList: List<TranslatableString>?
) : Parcelable {
  /**
   * A null ssr.ssrCode becomes an empty string so the non-null field holds. Each label is passed
   * through the TranslatableString constructor whatever the DTO holds, so after this constructor
   * those fields are never null.
   */
  constructor(ssr: api.dto.Ssr) : this(
    ssrCode = ssr.ssrCode ?: "",
    pnrSsrId = ssr.pnrSsrId,
    ssrStatus = ssr.ssrStatus,
    passengerId = ssr.passengerId,
    ssrPaymentStatus = ssr.ssrPaymentStatus,
    selectedSsrCode = ssr.selectedSsrCode,
    ssrOptionDate = ssr.ssrOptionDate,
    ssrName = TranslatableString(ssr.ssrName),
    seatSellCode = ssr.seatSellCode?.value,
    seatSellCodeLabel = TranslatableString(ssr.seatSellCodeLabel),
    srType = ssr.srType,
    allowReissue = BooleanUtils.orFalse(ssr.allowReissue),
    allowRefund = BooleanUtils.orFalse(ssr.allowRefund),
    shortLabel = TranslatableString(ssr.shortLabel),
    label = TranslatableString(ssr.label),
    paymentLabel = TranslatableString(ssr.paymentLabel),
    additionalInfoList = ssr.additionalInfoList
      ?.map { TranslatableString(it) }
      ?: listOf()
  )

  /**
   * True only for the exact payment status strings FR or TK; null or any other value gives false.
   */
  val isFrOrTk: Boolean inline get() = ssrPaymentStatus == "FR" || ssrPaymentStatus == "TK"

  /**
   * SeatSellCode.valueOf looks up the constant by name, so seatSellCode must hold an exact
   * SeatSellCode constant name or the call throws IllegalArgumentException.
   */
  fun toSsr(): api.dto.Ssr =
    api.dto.Ssr(
      ssrCode = ssrCode,
      passengerId = passengerId,
      pnrSsrId = pnrSsrId,
      ssrStatus = ssrStatus ?: "",
      ssrPaymentStatus = ssrPaymentStatus,
      selectedSsrCode = selectedSsrCode,
      ssrOptionDate = ssrOptionDate,
      ssrName = this.ssrName?.toApiTranslatableString(),
      seatSellCode = this.seatSellCode?.let { SeatSellCode.valueOf(it) },
      seatSellCodeLabel = seatSellCodeLabel?.toApiTranslatableString(),
      srType = srType,
      allowReissue = allowReissue,
      allowRefund = allowRefund,
      shortLabel = this.shortLabel?.toApiTranslatableString(),
      label = this.label?.toApiTranslatableString(),
      paymentLabel = paymentLabel?.toApiTranslatableString(),
      additionalInfoList = additionalInfoList
        ?.map { it.toApiTranslatableString() }
        ?: listOf()
    )

  @Suppress("RedundantVisibilityModifier")
  public override fun describeContents(): Int = 0

  @Suppress("RedundantVisibilityModifier")
  public override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(ssrCode)
    parcel.writeString(pnrSsrId)
    parcel.writeString(ssrStatus)
    parcel.writeString(passengerId)
    parcel.writeString(ssrPaymentStatus)
    parcel.writeString(selectedSsrCode)
    // LocalDateTime is Serializable, so the date goes through Java serialization, and
    // writeSerializable also accepts null.
    parcel.writeSerializable(ssrOptionDate)
    // The 1 or 0 flag tells the reader whether a TranslatableString follows; the same pattern
    // repeats for every nullable label below.
    if (ssrName == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      ssrName.writeToParcel(parcel, i)
    }
    parcel.writeString(seatSellCode)
    if (seatSellCodeLabel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      seatSellCodeLabel.writeToParcel(parcel, i)
    }
    parcel.writeString(srType)
    parcel.writeInt(if (allowReissue) 1 else 0)
    parcel.writeInt(if (allowRefund) 1 else 0)
    if (shortLabel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      shortLabel.writeToParcel(parcel, i)
    }
    if (label == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      label.writeToParcel(parcel, i)
    }
    if (paymentLabel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      paymentLabel.writeToParcel(parcel, i)
    }
    // The list is written as a presence flag, then a count, then each item; for example, two items
    // give 1, 2, item, item.
    if (additionalInfoList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(additionalInfoList.size)
      for(item in additionalInfoList) {
        item.writeToParcel(parcel, i)
      }
    }
  }

  @Suppress("RedundantVisibilityModifier")
  public class PgsSsrCreator : Parcelable.Creator<PgsSsr> {
    /**
     * Reads must happen in the exact order writeToParcel wrote them, because a single shifted read
     * misaligns every later field.
     */
    override fun createFromParcel(parcel: Parcel): PgsSsr =
      PgsSsr(
        ssrCode = parcel.readString(),
        pnrSsrId = parcel.readString(),
        ssrStatus = parcel.readString(),
        passengerId = parcel.readString(),
        ssrPaymentStatus = parcel.readString(),
        selectedSsrCode = parcel.readString(),
        ssrOptionDate = parcel.readSerializable() as LocalDateTime?,
        ssrName = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
        seatSellCode = parcel.readString(),
        seatSellCodeLabel = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
        srType = parcel.readString(),
        allowReissue = parcel.readInt() != 0,
        allowRefund = parcel.readInt() != 0,
        shortLabel = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
        label = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
        paymentLabel = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
        additionalInfoList = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
          ArrayList<TranslatableString>(size).apply {
            // Capacity is preset to the count. A count of 0 gives an empty list, which differs
            // from null, since null was written as a single 0 flag.
            repeat(size) {
              add(TranslatableString.CREATOR.createFromParcel(parcel))
            }
          }
        }
      )

    override fun newArray(size: Int): Array<PgsSsr?> = arrayOfNulls(size)
  }

  /**
   * Replaces the data class's generated toString so that output starts with the PGSSsr prefix.
   */
  override fun toString() =
    "PGSSsr(ssrCode=$ssrCode, pnrSsrId=$pnrSsrId, ssrStatus=$ssrStatus, " +
        "passengerId=$passengerId, ssrPaymentStatus=$ssrPaymentStatus, " +
        "selectedSsrCode=$selectedSsrCode, ssrOptionDate=$ssrOptionDate, " +
        "ssrName=$ssrName, seatSellCode=$seatSellCode, seatSellCodeLabel=$seatSellCodeLabel, " +
        "srType=$srType, allowReissue=$allowReissue, allowRefund=$allowRefund, " +
        "shortLabel=$shortLabel, label=$label, paymentLabel=$paymentLabel, " +
        "additionalInfoList=$additionalInfoList)"

  companion object {
    @JvmField
    @Suppress("ObjectPropertyName")
    val CREATOR = PgsSsrCreator()
  }
}
