package app.model3

import android.os.Parcel
import android.os.Parcelable

/**
 * Total paid fare with the names of the paid and refunded amounts.
 *
 * @property fare The total paid fare
 * @property paymentAmountName The name of the paid amount
 * @property refundAmountName The name of the refunded amount
 */
class TotalPaidFare(val fare: FareAmount?,
        val paymentAmountName: TranslatableString?,
        val refundAmountName: TranslatableString?) : Parcelable {

    /**
     * Creates this model from [api.dto.TotalPaidFare]
     */
    constructor(totalPaidFare: api.dto.TotalPaidFare): this(
        fare = FareAmount(totalPaidFare.fare),
        paymentAmountName = TranslatableString(totalPaidFare.paymentAmountName),
        refundAmountName = TranslatableString(totalPaidFare.refundAmountName)
    )

    /**
     * Returns 0 because this object reports no file descriptors in its contents.
     */
    override fun describeContents() = 0

    /**
     * Compares all three fields by value, matching the fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotalPaidFare) return false

        if (fare != other.fare) return false
        if (paymentAmountName != other.paymentAmountName) return false
        if (refundAmountName != other.refundAmountName) return false

        return true
    }


    override fun hashCode(): Int {
        // A null field counts as 0, so two instances with all fields null both hash to 0.
        var result = fare?.hashCode() ?: 0
        result = 31 * result + (paymentAmountName?.hashCode() ?: 0)
        result = 31 * result + (refundAmountName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSTotalPaidFare(fare=$fare, paymentAmountName=$paymentAmountName, " +
                "refundAmountName=$refundAmountName)"
    }

    /**
     * Writes this object into [dest]; each nullable field is preceded by a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field is written as a presence flag (0 for null, 1 otherwise) and then its
        // contents, in the order fare, paymentAmountName, refundAmountName; createFromParcel reads
        // in the same order.
        when (fare) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // No class name is written, because the reader calls FareAmount.CREATOR directly.
                fare.writeToParcel(dest, flags)
            }
        }

        when (paymentAmountName) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                paymentAmountName.writeToParcel(dest, flags)
            }
        }

        when (refundAmountName) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                refundAmountName.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalPaidFare> = TotalPaidFare.ParcelCreator()
    }

    /**
     * Creates instances of [TotalPaidFare] from a [Parcel]; provided as the public CREATOR field.
     */
    class ParcelCreator : Parcelable.Creator<TotalPaidFare> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link android.os.Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): TotalPaidFare =
            TotalPaidFare(
                fare = when (parcel.readInt()) {
                    // Only 0 means null; any other flag value is read as a present fare.
                    0 -> null
                    else -> FareAmount.CREATOR.createFromParcel(parcel)
                },
                paymentAmountName = when (parcel.readInt()) {
                    0 -> null
                    else -> TranslatableString.CREATOR.createFromParcel(parcel)
                },
                refundAmountName = when (parcel.readInt()) {
                    0 -> null
                    else -> TranslatableString.CREATOR.createFromParcel(parcel)
                }
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TotalPaidFare>(size)
    }
}
