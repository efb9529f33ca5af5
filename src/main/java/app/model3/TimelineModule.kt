package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ConfigParameter
import app.util4.BooleanUtils

/**
 * Timeline module flag. active and ffUsage are mutable, so a parcelled copy holds their values at
 * the time of writing.
 */
class TimelineModule(val code: String, var active: Boolean, var ffUsage: Boolean) : Parcelable {
  constructor(configParameter: ConfigParameter) : this(
    code = configParameter.code,
    active = BooleanUtils.orFalse(configParameter.active),
    ffUsage = BooleanUtils.orFalse(configParameter.ffUsage)
  )

  @Suppress("RedundantVisibilityModifier")
  public override fun describeContents(): Int = 0

  @Suppress("RedundantVisibilityModifier")
  public override fun writeToParcel(parcel: Parcel, i: Int) {
    // Order code, active, ffUsage must match createFromParcel. Booleans are written as 1/0 and
    // read back with any non-zero value as true.
    parcel.writeString(code)
    parcel.writeInt(if (active) 1 else 0)
    parcel.writeInt(if (ffUsage) 1 else 0)
  }

  @Suppress("RedundantVisibilityModifier")
  public class PgsConfigParameterCreator : Parcelable.Creator<TimelineModule> {
    override fun createFromParcel(parcel: Parcel): TimelineModule =
      TimelineModule(
        code = parcel.readString(),
        active = parcel.readInt() != 0,
        ffUsage = parcel.readInt() != 0
      )

    override fun newArray(size: Int): Array<TimelineModule?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    @Suppress("ObjectPropertyName")
    val CREATOR = PgsConfigParameterCreator()
  }
}
