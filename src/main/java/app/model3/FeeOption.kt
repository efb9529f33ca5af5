package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BasePayment

/**
 * Fee option with its identifier and amount.
 *
 * @property optionIdentifier Identification of the fee.
 * @param fee The amount
 */
class FeeOption(val optionIdentifier: String,
    fee: FareAmount) : Parcelable, Priced {

    /**
     * Stores the constructor parameter fee as the Priced amount.
     */
    override val amount: FareAmount = fee

    override fun describeContents() = 0

    /**
     * The Priced code is always the option identifier.
     */
    override val code = optionIdentifier

    /**
     * Convert to [BasePayment]
     */
    fun toPaymentOption(): BasePayment = Priced.PricedMapper.toDto(this)

    /**
     * Writes this object into [dest].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The identifier comes before the amount, and createFromParcel reads them back in that
        // order. Because optionIdentifier is non-null, the reader's !! always holds.
        dest.writeString(optionIdentifier)
        amount.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeeOption> = ParcelCreator()
    }

    /**
     * Creates instances of [FeeOption] from a [Parcel]; provided as the public CREATOR field.
     */
    class ParcelCreator : Parcelable.Creator<FeeOption> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link android.os.Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): FeeOption = FeeOption(
            optionIdentifier = parcel.readString()!!,
            fee = FareAmount.CREATOR.createFromParcel(parcel))

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<FeeOption>(size)
    }

}
