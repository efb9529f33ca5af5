/*
 * Holds one fare option for a flight segment as an app-side model built from api.dto.FlightFare,
 * and lets it move between Android components as a Parcelable. The convert constructor wraps
 * nested dto values in their model types: FareAmount, TranslatableString, Fare and PgsBundle.
 * writeToParcel and FlightFareCreator.createFromParcel must handle the same fields in the same
 * order. Nested models delegate to their own writeToParcel and CREATOR. Nullable fields travel
 * behind an int presence flag, and equals, hashCode and toString all cover the fifteen properties.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

/**
 * The three id and class strings, fareBasisCode, promotional and the two FareAmount values are
 * required; every later property is optional. When built from the dto, the two lists are never
 * null, because a missing dto list becomes an empty list. A null list comes only from direct
 * construction or from a parcel that carried null.
 */
class FlightFare(
    val tariffFareId: String,
    val segmentId: String,
    val reservationClass: String,
    val promotional: Boolean,
    val fareBasisCode: String,
    val shownFare: FareAmount,
    val totalFare: FareAmount,
    val addOn: Boolean?,
    val promotionalLabel: TranslatableString?,
    val beyondFare: Boolean?,
    val remainingSeatLabel: TranslatableString?,
    val freeBaggage: Int?,
    val freeHandBaggage: Int?,
    val totalFareDetailList: kotlin.collections.List<Fare>?,
    val bundleList: kotlin.collections.List<PgsBundle>?
) : Parcelable {

    // convert
    constructor(flightFare: api.dto.FlightFare) : this(
        tariffFareId = flightFare.tariffFareId,
        segmentId = flightFare.segmentId,
        reservationClass = flightFare.reservationClass,
        promotional = flightFare.promotional,
        fareBasisCode = flightFare.fareBasisCode,
        shownFare = FareAmount(flightFare.shownFare),
        totalFare = FareAmount(flightFare.totalFare),
        addOn = flightFare.addOn,
        promotionalLabel = flightFare.promotionalLabel?.let { TranslatableString(it) },
        beyondFare = flightFare.beyondFare,
        remainingSeatLabel = flightFare.remainingSeatLabel?.let { TranslatableString(it) },
        freeBaggage = flightFare.freeBaggage,
        freeHandBaggage = flightFare.freeHandBaggage,
        totalFareDetailList = flightFare.totalFareDetailList.orEmpty().map { Fare(it) },
        bundleList = flightFare.bundleList.orEmpty().map { PgsBundle(it) }
    )

    // auto generated
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightFare) return false
        // Fields are compared in declaration order. Lists compare element by element through Fare
        // and PgsBundle equality, so an empty list and a null list make two fares unequal.
        if (tariffFareId != other.tariffFareId) return false
        if (segmentId != other.segmentId) return false
        if (reservationClass != other.reservationClass) return false
        if (promotional != other.promotional) return false
        if (fareBasisCode != other.fareBasisCode) return false
        if (shownFare != other.shownFare) return false
        if (totalFare != other.totalFare) return false
        if (addOn != other.addOn) return false
        if (promotionalLabel != other.promotionalLabel) return false
        if (beyondFare != other.beyondFare) return false
        if (remainingSeatLabel != other.remainingSeatLabel) return false
        if (freeBaggage != other.freeBaggage) return false
        if (freeHandBaggage != other.freeHandBaggage) return false
        if (totalFareDetailList != other.totalFareDetailList) return false
        if (bundleList != other.bundleList) return false

        return true
    }

    // auto generated
    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual multiplier of 31, so equal
        // fares get equal hashes. A null optional contributes 0; for example, a null addOn makes
        // that step result = 31 * result + 0.
        var result = tariffFareId.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + reservationClass.hashCode()
        result = 31 * result + promotional.hashCode()
        result = 31 * result + fareBasisCode.hashCode()
        result = 31 * result + shownFare.hashCode()
        result = 31 * result + totalFare.hashCode()
        result = 31 * result + (addOn?.hashCode() ?: 0)
        result = 31 * result + (promotionalLabel?.hashCode() ?: 0)
        result = 31 * result + (beyondFare?.hashCode() ?: 0)
        result = 31 * result + (remainingSeatLabel?.hashCode() ?: 0)
        result = 31 * result + (freeBaggage?.hashCode() ?: 0)
        result = 31 * result + (freeHandBaggage?.hashCode() ?: 0)
        result = 31 * result + (totalFareDetailList?.hashCode() ?: 0)
        result = 31 * result + (bundleList?.hashCode() ?: 0)
        return result
    }

    // auto generated
    override fun toString(): String {
        // The printed label is PGSFlightFare, so logs show that name rather than FlightFare.
        return "PGSFlightFare(" +
            "tariffFareId=$tariffFareId, " +
            "segmentId=$segmentId, " +
            "reservationClass=$reservationClass, " +
            "promotional=$promotional, " +
            "fareBasisCode=$fareBasisCode, " +
            "shownFare=$shownFare, " +
            "totalFare=$totalFare, " +
            "addOn=$addOn, " +
            "promotionalLabel=$promotionalLabel, " +
            "beyondFare=$beyondFare, " +
            "remainingSeatLabel=$remainingSeatLabel, " +
            "freeBaggage=$freeBaggage, " +
            "freeHandBaggage=$freeHandBaggage, " +
            "totalFareDetailList=$totalFareDetailList, " +
            "bundleList=$bundleList)"
    }

    // ------------------------------------------------------------------------------------------ //
    // PARCELABLE
    // ------------------------------------------------------------------------------------------ //
    override fun describeContents(): Int = 0

    /**
     * A Parcel stores no field names. Reordering, adding or dropping a write here without the
     * matching change in createFromParcel shifts every later value the reader sees.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tariffFareId)
        dest.writeString(segmentId)
        dest.writeString(reservationClass)
        // A Boolean is stored as an int, with true as 1 and false as 0, and is read back as != 0.
        dest.writeInt((if (promotional) 1 else 0))
        dest.writeString(fareBasisCode)
        // The two required amounts are written inline with no flag, so the reader calls
        // FareAmount.CREATOR directly at the same position.
        shownFare.writeToParcel(dest, flags)
        totalFare.writeToParcel(dest, flags)
        // A nullable Boolean takes one or two ints. Null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        if (addOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (addOn) 1 else 0))
        }
        // An optional nested label writes flag 1 and then its own fields; null writes only the 0
        // flag.
        if (promotionalLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promotionalLabel.writeToParcel(dest, flags)
        }
        if (beyondFare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (beyondFare) 1 else 0))
        }
        if (remainingSeatLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            remainingSeatLabel.writeToParcel(dest, flags)
        }
        if (freeBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeBaggage)
        }
        if (freeHandBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeHandBaggage)
        }
        if (totalFareDetailList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A list writes flag 1, then its size, then each element. For example, two fares give
            // 1, 2, then the first fare's fields, then the second's. An empty list writes 1, 0 and
            // reads back as an empty list, not null.
            dest.writeInt(totalFareDetailList.size)
            totalFareDetailList.forEach { it.writeToParcel(dest, flags) }
        }
        if (bundleList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bundleList.size)
            bundleList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightFare> = FlightFareCreator()
    }

    class FlightFareCreator : Parcelable.Creator<FlightFare> {
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FlightFare?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): FlightFare {
            // readString can yield null, because writeString accepts null. These nullable locals
            // are forced non-null with !! only when the object is constructed.
            val tariffFareId: String? = source.readString()
            val segmentId: String? = source.readString()
            val reservationClass: String? = source.readString()
            val promotional: Boolean = source.readInt() != 0
            val fareBasisCode = source.readString()
            val shownFare = FareAmount.CREATOR.createFromParcel(source)
            val totalFare = FareAmount.CREATOR.createFromParcel(source)
            // Each optional read first consumes the presence int. The value itself is read only
            // when that int is non-zero, mirroring the writer's 0, or 1 followed by the value.
            val addOn = if (source.readInt() == 0) null else source.readInt() != 0
            val promotionalLabel = if (source.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(source)
            val beyondFare = if (source.readInt() == 0) null else source.readInt() != 0
            val remainingSeatLabel = if (source.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(source)
            val freeBaggage = if (source.readInt() == 0) null else source.readInt()
            val freeHandBaggage = if (source.readInt() == 0) null else source.readInt()
            val totalFareDetailList = if (source.readInt() == 0) null else {
                val size = source.readInt()
                // List(size) calls the lambda once per index in ascending order, so elements come
                // off the parcel sequentially. A size of 0 reads nothing more.
                List<Fare>(size){
                    (Fare.CREATOR.createFromParcel(source))
                }
            }
            val bundleList = if (source.readInt() == 0) null else {
                val size = source.readInt()
                List<PgsBundle>(size){
                    (PgsBundle.CREATOR.createFromParcel(source))
                }
            }

            // The !! on the four strings throws NullPointerException if the parcel held null in
            // those positions. The writer stores them from non-null properties.
            return FlightFare(
                tariffFareId = tariffFareId!!,
                segmentId = segmentId!!,
                reservationClass = reservationClass!!,
                promotional = promotional,
                fareBasisCode = fareBasisCode!!,
                shownFare = shownFare,
                totalFare = totalFare,
                addOn = addOn,
                promotionalLabel = promotionalLabel,
                beyondFare = beyondFare,
                remainingSeatLabel = remainingSeatLabel,
                freeBaggage = freeBaggage,
                freeHandBaggage = freeHandBaggage,
                totalFareDetailList = totalFareDetailList,
                bundleList = bundleList
            )
        }
    }
}
