/*
 * Carries a nullable result flag and an explanation from an OperationResult DTO, with value
 * equality on both fields and Parcelable support.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.OperationResult

class PgsOperationResult(val result: Boolean?, val explanation: String?): Parcelable {
  constructor(operationResult: OperationResult) : this(
    result = operationResult.result,
    explanation = operationResult.explanation
  )

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PgsOperationResult) return false

    if (result != other.result) return false
    if (explanation != other.explanation) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines both fields with the usual 31 multiplier, counting null as 0, so objects that are
    // equal under equals get the same hash.
    var result1 = result?.hashCode() ?: 0
    result1 = 31 * result1 + (explanation?.hashCode() ?: 0)
    return result1
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null result writes a single 0; otherwise the else branch first writes 1 and then yields
    // the flag, so the outer writeInt writes it second. For example, false is written as 1, 0,
    // true as 1, 1 and null as 0.
    parcel.writeInt(if (result == null ) {
      0
    } else {
      parcel.writeInt(1)
      if (result) 1 else 0
    })
    parcel.writeString(explanation)
  }

  override fun toString() = "PGSOperationResult(result=$result, explanation=$explanation)"

  class PgsOperationResultCreator : Parcelable.Creator<PgsOperationResult> {
    override fun createFromParcel(parcel: Parcel) =
      PgsOperationResult(
        result = if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt() != 0
        },
        explanation = parcel.readString()
      )

    override fun newArray(size: Int): Array<PgsOperationResult?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField @Suppress("ObjectPropertyName")
    val CREATOR = PgsOperationResultCreator()
  }
}
