/*
 * Holds two non-null strings and lets them cross Android component boundaries as a Parcelable.
 * PassengerDetails writes it inline, rebuilds it through CREATOR and sends second as the document
 * type.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable

class StringPair(
  private var first: String = "",
  private var second: String = ""
) : Parcelable {

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<StringPair> {
      override fun createFromParcel(parcel: Parcel): StringPair {
        // Reads first and then second, the order writeToParcel writes them. The !! holds because
        // both fields are non-null Strings when written.
        return StringPair(parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<StringPair?> {
        return arrayOfNulls(size)
      }
    }
  }

  fun getFirst(): String {
    return first
  }

  fun getSecond(): String {
    return second
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringPair) return false
    if (first != other.first) return false
    if (second != other.second) return false
    return true
  }

  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    return result
  }

  override fun toString(): String {
    return "StringPair(first=$first, second=$second)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(first)
    dest.writeString(second)
  }

}
