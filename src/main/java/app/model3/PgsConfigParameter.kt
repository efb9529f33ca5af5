/*
 * Wraps a config parameter as an Android Parcelable whose fields go through a Parcel in a fixed
 * order: code as a string, then isActive and ffUsage each as an int of 1 or 0. The DTO constructor
 * turns null booleans into false, and CREATOR rebuilds an instance by reading the same order back.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ConfigParameter
import app.util4.BooleanUtils

/**
 * A feature flag from the app init response. isActive and ffUsage are mutable, so a parcelled
 * copy holds their values at the time of writing.
 */
class PgsConfigParameter(val code: String, var isActive: Boolean, var ffUsage: Boolean) : Parcelable {
  constructor(configParameter: ConfigParameter) : this(
    code = configParameter.code,
    isActive = BooleanUtils.orFalse(configParameter.active),
    ffUsage = BooleanUtils.orFalse(configParameter.ffUsage)
  )

  @Suppress("RedundantVisibilityModifier")
  public override fun describeContents(): Int = 0

  @Suppress("RedundantVisibilityModifier")
  public override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(code)
    parcel.writeInt(if (isActive) 1 else 0)
    parcel.writeInt(if (ffUsage) 1 else 0)
  }

  @Suppress("RedundantVisibilityModifier")
  public class PgsConfigParameterCreator : Parcelable.Creator<PgsConfigParameter> {
    /**
     * Reads must follow writeToParcel's order exactly; a null code string ends in a
     * NullPointerException from the !! operator.
     */
    override fun createFromParcel(parcel: Parcel): PgsConfigParameter =
      PgsConfigParameter(
        code = parcel.readString()!!,
        isActive = parcel.readInt() != 0,
        ffUsage = parcel.readInt() != 0
      )

    override fun newArray(size: Int): Array<PgsConfigParameter?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    @Suppress("ObjectPropertyName")
    val CREATOR = PgsConfigParameterCreator()
  }
}
