/*
 * Holds five purchase and refund permission flags mapped from api.dto.SsrAction and back, and
 * passes them between Android components as a Parcelable. The parcel layout is five ints in
 * declaration order. writeToParcel writes them and SsrActionCreator reads them back in the same
 * order, so reordering either side alone would swap flags. Equality and hashing use all five
 * flags.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.util4.orFalse

class SsrAction(
    val enableSeatPurchase: Boolean,
    val enableSeatRefund: Boolean,
    val enableMealPurchase: Boolean,
    val enableBaggagePurchase: Boolean,
    val enableIfePurchase: Boolean
) : Parcelable {
    /**
     * The API object and each of its flags may be null. orFalse must turn each of those into a
     * Boolean, so a null ssrAction still yields an instance with all five flags set.
     */
    constructor(ssrAction: api.dto.SsrAction?) : this(
        enableSeatPurchase = ssrAction?.enableSeatPurchase.orFalse(),
        enableSeatRefund = ssrAction?.enableSeatRefund.orFalse(),
        enableMealPurchase = ssrAction?.enableMealPurchase.orFalse(),
        enableBaggagePurchase = ssrAction?.enableBaggagePurchase.orFalse(),
        enableIfePurchase = ssrAction?.enableIfePurchase.orFalse()
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsrAction) return false

        if (this.enableSeatPurchase != other.enableSeatPurchase) return false
        if (this.enableSeatRefund != other.enableSeatRefund) return false
        if (this.enableMealPurchase != other.enableMealPurchase) return false
        if (this.enableBaggagePurchase != other.enableBaggagePurchase) return false
        if (this.enableIfePurchase != other.enableIfePurchase) return false

        return true
    }

    /**
     * Passes the five flags positionally, so their order here must match the parameter order of
     * the API constructor.
     */
    fun toSsrAction(): api.dto.SsrAction =
        api.dto.SsrAction(
            enableSeatPurchase,
            enableSeatRefund,
            enableMealPurchase,
            enableBaggagePurchase,
            enableIfePurchase
        )

    override fun hashCode(): Int {
        // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false. With all flags
        // false, the hash starts at 1237, then becomes 1237 * 31 + 1237, and so on, wrapping on
        // overflow.
        var result = enableSeatPurchase.hashCode()
        result = result * 31 + enableSeatRefund.hashCode()
        result = result * 31 + enableMealPurchase.hashCode()
        result = result * 31 + enableBaggagePurchase.hashCode()
        result = result * 31 + enableIfePurchase.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSSsrAction(enableSeatPurchase=$enableSeatPurchase, enableSeatRefund=$enableSeatRefund, enableMealPurchase=$enableMealPurchase, enableBaggagePurchase=$enableBaggagePurchase, enableIfePurchase=$enableIfePurchase)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is stored as 1 for true and 0 for false.
        dest.writeInt(if (enableSeatPurchase) 1 else 0)
        dest.writeInt(if (enableSeatRefund) 1 else 0)
        dest.writeInt(if (enableMealPurchase) 1 else 0)
        dest.writeInt(if (enableBaggagePurchase) 1 else 0)
        dest.writeInt(if (enableIfePurchase) 1 else 0)
    }

    class SsrActionCreator : Parcelable.Creator<SsrAction> {
        /**
         * Any nonzero int reads as true, and the five reads must stay in writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): SsrAction = SsrAction(
            enableSeatPurchase = parcel.readInt() != 0,
            enableSeatRefund = parcel.readInt() != 0,
            enableMealPurchase = parcel.readInt() != 0,
            enableBaggagePurchase = parcel.readInt() != 0,
            enableIfePurchase = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<SsrAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsrAction> = SsrActionCreator()
    }
}
