/*
 * Holds an offer's id, optional type and fare, converting from a nullable api.dto.Offer and
 * flattening itself into an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same order: the id string, a 0/1 type flag followed by the enum name only when set, then the
 * fare's own parcel data.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.OfferType

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
data class Offer(
    val offerId: String?,
    val offerType: OfferType?,
    val fare: FareAmount
) : Parcelable {

    /**
     * The enum name is read only after a non-zero flag and resolved with OfferType.valueOf, so a
     * name that is not in the enum throws.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().let { if (it == 0) null else OfferType.valueOf(source.readString()) },
        FareAmount.CREATOR.createFromParcel(source)
    )

    constructor(offer: api.dto.Offer?) : this(
        offerId = offer?.offerId,
        offerType = offer?.offerType,
        fare = FareAmount(offer?.fare)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerId)
        dest.writeInt(if (offerType == null) 0 else 1)
        offerType?.let { dest.writeString(it.name) }
        fare.writeToParcel(dest,flags)
    }

    override fun toString(): String {
        return "PGSOffer(offerId=$offerId, offerType=$offerType, fare=$fare)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(source: Parcel): Offer {
                return Offer(source)
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
