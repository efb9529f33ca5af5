package app.intent

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class IntentSenderRequest internal constructor(
   val intentSender: IntentSender,
   val fillInIntent: Intent?,
   val flagsMask: Int,
   val flagsValues: Int) : Parcelable {

  /**
   * Reads fields in the order writeToParcel writes them. A null sender fails on the !! check,
   * while the fill-in intent may be null.
   */
  internal constructor(parcel: Parcel) : this(
     parcel.readParcelable(IntentSender::class.java.classLoader)!!,
     parcel.readParcelable(Intent::class.java.classLoader),
     parcel.readInt(),
     parcel.readInt()
  )

  /**
   * Defaults are no fill-in intent and zero for both the mask and the values.
   */
  class Builder(private val intentSender: IntentSender) {
    private var fillInIntent: Intent? = null
    private var flagsMask = 0
    private var flagsValues = 0

    /**
     * Set an additional intent which will be merged with the one
     * held by the `IntentSender`.
     *
     * This value may be `null`.
     *
     * @param fillInIntent Additional Intent data.
     */
    fun setFillInIntent(fillInIntent: Intent?): Builder {
      this.fillInIntent = fillInIntent
      return this
    }

    /**
     * Set the flags to apply to the `fillInIntent`.
     *
     * @param values The desired values of any bits set in `mask`.
     * @param mask The bit mask of desired flag bits that will be changed by the launch.
     */
    fun setFlags(values: Int, mask: Int): Builder {
      // This takes values before mask, but the constructor takes mask before values, so keep the
      // argument order straight.
      flagsValues = values
      flagsMask = mask
      return this
    }

    fun build(): IntentSenderRequest {
      return IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order of sender, fill-in intent, mask, values must match the Parcel constructor.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(intentSender, flags)
    dest.writeParcelable(fillInIntent, flags)
    dest.writeInt(flagsMask)
    dest.writeInt(flagsValues)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<IntentSenderRequest> {
      override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
        return IntentSenderRequest(inParcel)
      }

      override fun newArray(size: Int): Array<IntentSenderRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}
