/*
 * Describes a request to start an Activity class, with optional extras, a request code, optional
 * Intent flags and two boolean switches, and makes it Parcelable. writeToParcel and
 * ActivityNavigationEventCreator.createFromParcel must handle the same fields in the same order:
 * class, bundle, request code, the two booleans as ints, then a presence int followed by the flags
 * only when they are set. createIntent turns the event into an Intent, and equals and hashCode
 * compare all six properties.
 */
package app.navigation5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ActivityNavigationEvent(
  val clazz: Class<*>,
  val bundle: Bundle? = null,
  var requestCode: Int = Int.MIN_VALUE,
  var restartCurrentActivity: Boolean = false,
  var finishCurrentActivity: Boolean = false,
  var flags: Int? = null
) : FragmentNavigationEvent(), Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeSerializable(clazz)
      writeBundle(bundle)
      writeInt(requestCode)
      // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
      writeInt((if (restartCurrentActivity) 1 else 0))
      writeInt((if (finishCurrentActivity) 1 else 0))
      // Presence marker first; the value follows only when flags are set
      val eventFlags = this@ActivityNavigationEvent.flags
      if (eventFlags == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(eventFlags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  fun createIntent(activity: Activity): Intent {
    val intent = Intent(activity, clazz)
    if (bundle != null) {
      intent.putExtras(bundle)
    }
    if (flags != null) {
      // The !! is needed because flags is a mutable var, so the null check above does not
      // smart-cast it.
      intent.flags = flags!!
    }
    // This is added after putExtras, so it replaces any KEY_REQUEST_CODE the bundle carried, and
    // it is written even when requestCode is Int.MIN_VALUE.
    intent.putExtra("KEY_REQUEST_CODE", requestCode)
    return intent
  }

  fun hasRequestCode(): Boolean {
    return requestCode != Int.MIN_VALUE
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is ActivityNavigationEvent -> false

      clazz != other.clazz -> false
      bundle != other.bundle -> false
      requestCode != other.requestCode -> false
      restartCurrentActivity != other.restartCurrentActivity -> false
      finishCurrentActivity != other.finishCurrentActivity -> false
      flags != other.flags -> false

      else -> true
    }
  }

  override fun hashCode(): Int {
    var result = clazz.hashCode()
    result = 31 * result + (bundle?.hashCode() ?: 0)
    result = 31 * result + requestCode.hashCode()
    result = 31 * result + restartCurrentActivity.hashCode()
    result = 31 * result + finishCurrentActivity.hashCode()
    result = 31 * result + (flags?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActivityNavigationEvent(clazz=$clazz, bundle=$bundle, requestCode=$requestCode, restartCurrentActivity=$restartCurrentActivity, finishCurrentActivity=$finishCurrentActivity, flags=$flags)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActivityNavigationEvent> = ActivityNavigationEventCreator()
  }

  class ActivityNavigationEventCreator() : Parcelable.Creator<ActivityNavigationEvent> {
    override fun createFromParcel(parcel: Parcel): ActivityNavigationEvent {
      // The cast relies on the first value being the Class written by writeSerializable(clazz).
      val clazz = parcel.readSerializable() as Class<*>
      // The bundle is given this class's loader so that it can later unmarshal Parcelable values
      // it holds.
      val bundle = parcel.readBundle(ActivityNavigationEvent::class.java.classLoader)

      val requestCode = parcel.readInt()
      val restartCurrentActivity = parcel.readInt() != 0
      val finishCurrentActivity = parcel.readInt() != 0

      // For example, a written pair 1, 5 yields flags 5, while a lone 0 yields null and no further
      // int is consumed.
      val flags = if (parcel.readInt() != 0) parcel.readInt() else null

      return ActivityNavigationEvent(
        clazz = clazz,
        bundle = bundle,
        requestCode = requestCode,
        restartCurrentActivity = restartCurrentActivity,
        finishCurrentActivity = finishCurrentActivity,
        flags = flags
      )
    }

    override fun newArray(size: Int): Array<ActivityNavigationEvent?> {
      return arrayOfNulls(size)
    }
  }
}
