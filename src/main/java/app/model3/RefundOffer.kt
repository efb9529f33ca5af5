/*
 * Models a refund offer whose fields may all be absent, built from api.dto.RefundOffer and passed
 * between Android components as a Parcelable. The offer type is held as its raw string, and
 * getOfferTypeEnum turns it back into a RefundOfferTypeEnum by matching values. writeToParcel and
 * RefundOfferCreator share one layout. Two plain strings come first, then each remaining field is
 * an int marker followed by its payload only when present. The two lists also carry their size
 * before their elements.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.RefundOfferTypeEnum

/**
 * Parcelable model of api.dto.RefundOffer. Every field is optional, and a null field survives
 * both the API mapping and a parcel round trip as null.
 */
class RefundOffer(
    val offerId: String? = null,
    val offerType: String? = null,
    val offerName: TranslatableString? = null,
    val offerDescription: TranslatableString? = null,
    val totalRefundList: List<FareAmount>? = null,
    val refundableFareList: List<Fare>? = null,
    val penaltyAmount: FareAmount? = null,
    val payableAmount: FareAmount? = null
) : Parcelable {
    /**
     * Each optional nested value is converted only when present, so absent names, descriptions,
     * lists and amounts stay null.
     */
    constructor(refundOffer: api.dto.RefundOffer) : this(
        offerId = refundOffer.offerId,
        // A missing offer type is stored as the string "null"
        offerType = refundOffer.offerType?.value.toString(),
        offerName = refundOffer.offerName?.let { TranslatableString(it) },
        offerDescription = refundOffer.offerDescription?.let { TranslatableString(it) },
        totalRefundList = refundOffer.totalRefundList?.map { FareAmount(it) },
        refundableFareList = refundOffer.refundableFareList?.map { Fare(it) },
        penaltyAmount = refundOffer.penaltyAmount?.let { FareAmount(it) },
        payableAmount = refundOffer.payableAmount?.let { FareAmount(it) }
    )

    /**
     * Scans every constant and returns the first whose value equals offerType. With no match,
     * including the stored string "null" unless some constant has that value, the result is null.
     */
    fun getOfferTypeEnum(): RefundOfferTypeEnum? =
        RefundOfferTypeEnum.values().firstOrNull { it.value == offerType }

    override fun describeContents(): Int = 0

    /**
     * List fields compare element by element, so an empty list and a null list are not equal, and
     * offers differing only that way differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundOffer) return false

        if (this.offerId != other.offerId) return false
        if (this.offerType != other.offerType) return false
        if (this.offerName != other.offerName) return false
        if (this.offerDescription != other.offerDescription) return false
        if (this.totalRefundList != other.totalRefundList) return false
        if (this.refundableFareList != other.refundableFareList) return false
        if (this.penaltyAmount != other.penaltyAmount) return false
        if (this.payableAmount != other.payableAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so an offer with every field null hashes to 0.
        var result = offerId?.hashCode() ?: 0
        result = result * 31 + (offerType?.hashCode() ?: 0)
        result = result * 31 + (offerName?.hashCode() ?: 0)
        result = result * 31 + (offerDescription?.hashCode() ?: 0)
        result = result * 31 + (totalRefundList?.hashCode() ?: 0)
        result = result * 31 + (refundableFareList?.hashCode() ?: 0)
        result = result * 31 + (penaltyAmount?.hashCode() ?: 0)
        result = result * 31 + (payableAmount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSRefundOffer(offerId=$offerId, offerType=$offerType, offerName=$offerName, offerDescription=$offerDescription, totalRefundList=$totalRefundList, refundableFareList=$refundableFareList, penaltyAmount=$penaltyAmount, payableAmount=$payableAmount)"
    }

    // Each nullable value is preceded by a 0/1 presence marker
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records a null string by itself, so the two strings need no separate marker.
        dest.writeString(offerId)
        dest.writeString(offerType)
        if (offerName == null) dest.writeInt(0) else {
            dest.writeInt(1)
            offerName.writeToParcel(dest, flags)
        }
        if (offerDescription == null) dest.writeInt(0) else {
            dest.writeInt(1)
            offerDescription.writeToParcel(dest, flags)
        }
        // For a list of two amounts the parcel gets 1, 2 and then two FareAmount payloads. An
        // empty list writes 1, 0 and nothing more, which keeps it distinct from a null list's
        // single 0.
        if (totalRefundList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(totalRefundList.size)
            for (it in totalRefundList) {
                it.writeToParcel(dest, flags)
            }
        }
        if (refundableFareList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(refundableFareList.size)
            for (it in refundableFareList) {
                it.writeToParcel(dest, flags)
            }
        }
        if (penaltyAmount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            penaltyAmount.writeToParcel(dest, flags)
        }
        if (payableAmount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            payableAmount.writeToParcel(dest, flags)
        }
    }

    class RefundOfferCreator : Parcelable.Creator<RefundOffer> {
        /**
         * Arguments are evaluated in order, so these reads follow writeToParcel exactly. Each
         * MutableList reads its size first, then calls the element creator that many times,
         * consuming the elements in sequence.
         */
        override fun createFromParcel(parcel: Parcel): RefundOffer = RefundOffer(
            offerId = parcel.readString(),
            offerType = parcel.readString(),
            offerName = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
            offerDescription = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
            totalRefundList = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { FareAmount.CREATOR.createFromParcel(parcel) },
            refundableFareList = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Fare.CREATOR.createFromParcel(parcel) },
            penaltyAmount = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
            payableAmount = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<RefundOffer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundOffer> = RefundOfferCreator()
    }
}
