/*
 * Holds one baggage option with its weights, fare and optional segment-to-fare-id map,
 * recommendation flag and extra info, and moves it between Android components as a Parcelable. An
 * instance is built directly, with the short name-and-fare constructor, or from api.dto.Baggage.
 * writeToParcel and BaggageCreator.createFromParcel must handle the fields in the same order. Each
 * nullable field is a 0/1 presence int followed by its value, and the fare is nested in
 * FareAmount's own layout, so changing one side alone misreads every later field.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import com.lorberix.mea.pegasus.api.model.ExtraInfoEnum

data class Baggage(val name: String,
                   val value: String,
                   val initialBaggageWeight: Int = 0,
                   val totalBaggageWeight: Int = 0,
                   val fare: FareAmount,
                   val segmentIdToFareIdMap: Map<String,String>? = null,
                   val recommendedBaggage: Boolean? = null,
                   val extraInfo: ExtraInfoEnum? = null) : Parcelable {

  /**
   * Builds a baggage from only a name and fare: value is empty, both weights are 0 and the three
   * optional fields are null.
   */
  constructor(name: String, fare: FareAmount) : this(name,"",0,0,fare,null,null,null)

  /**
   * Missing weights in the dto become 0, the fare is wrapped in a FareAmount, and the other
   * optional fields pass through unchanged, nulls included.
   */
  constructor(baggage: api.dto.Baggage) : this(baggage.name,
                                               baggage.value,
                                               baggage.initialBaggageWeight ?: 0,
                                               baggage.totalBaggageWeight ?: 0,
                                               FareAmount(baggage.fare),
                                               baggage.segmentIdToFareIdMap,
                                               baggage.recommendedBaggage,
                                               baggage.extraInfo)

  override fun describeContents() = 0

  override fun toString(): String {
    return "PGSBaggage(name=$name, value=$value, initialBaggageWeight=$initialBaggageWeight, " +
        "totalBaggageWeight=$totalBaggageWeight, fare=$fare, segmentIdToFareIdMap=$segmentIdToFareIdMap, " +
        "recommendedBaggage=$recommendedBaggage, extraInfo=$extraInfo)"
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<Baggage> = BaggageCreator()
  }

  internal class BaggageCreator : Parcelable.Creator<Baggage> {
    override fun createFromParcel(parcel: Parcel): Baggage {
      // Reads the fields in writeToParcel's order. The map block is a presence int, then a count,
      // then that many key/value string pairs, so a count of 2 reads four strings. extraInfo is a
      // presence int plus a constant name, and valueOf throws IllegalArgumentException if no
      // constant has that name.
      return Baggage(parcel.readString()!!,
                     parcel.readString()!!,
                     parcel.readInt(),
                     parcel.readInt(),
                     FareAmount.CREATOR.createFromParcel(parcel),
                     if (parcel.readInt() == 0) null else {
                       (0 until parcel.readInt()).associateTo(mutableMapOf<String?, String?>(), { Pair(parcel.readString(), parcel.readString()) }) as Map<String, String>
                     },
                     if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                     if (parcel.readInt() == 0) null else ExtraInfoEnum.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<Baggage?> = arrayOfNulls(size)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(value)
    dest.writeInt(initialBaggageWeight)
    dest.writeInt(totalBaggageWeight)
    fare.writeToParcel(dest, flags)
    if (segmentIdToFareIdMap == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The size goes before the entries so the reader knows how many pairs follow.
      dest.writeInt(segmentIdToFareIdMap.size)
      for ((k, v) in segmentIdToFareIdMap) {
        dest.writeString(k)
        dest.writeString(v)
      }
    }
    if (recommendedBaggage == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (recommendedBaggage) 1 else 0)
    }
    if (extraInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(extraInfo.name)
    }
  }

}
