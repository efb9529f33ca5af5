/*
 * Wraps one gift-card definition, made of its fare, its id and a sales window given by two
 * LocalDateTime values. It is built from api.dto.GiftCard and passed between Android components as
 * a Parcelable. writeToParcel and createFromParcel must keep the same field order: fare, id,
 * start, end.
 */
package app.giftcard3

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import java.time.LocalDateTime

data class GiftCard(
    val fare: FareAmount,
    val giftCardDefId: Long,
    val salesValidFrom: LocalDateTime,
    val salesValidUntil: LocalDateTime
) : Parcelable {
    constructor(
        giftCard: api.dto.GiftCard
    ) : this(
        fare = FareAmount(giftCard.fare),
        giftCardDefId = giftCard.giftCardDefId,
        salesValidFrom = giftCard.salesValidFrom,
        salesValidUntil = giftCard.salesValidUntil
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSGiftCard(fare=$fare, giftCardDefId=$giftCardDefId, salesValidFrom=$salesValidFrom, salesValidUntil=$salesValidUntil)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fare.writeToParcel(parcel, flags)
        parcel.writeLong(giftCardDefId)
        // LocalDateTime is written through Java serialization, so reading it back depends on the
        // cast in createFromParcel.
        parcel.writeSerializable(salesValidFrom)
        parcel.writeSerializable(salesValidUntil)
    }

    companion object CREATOR : Parcelable.Creator<GiftCard> {
        override fun createFromParcel(parcel: Parcel): GiftCard {
            // Reads the fields in write order, and each cast to LocalDateTime throws if the value
            // at that position is null or of another type, for example when the two methods fall
            // out of step.
            return GiftCard(
                FareAmount.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<GiftCard?> {
            return arrayOfNulls(size)
        }
    }
}
