/*
 * Holds a payment option identifier and its fee, and exposes them through Priced as code and
 * amount. It can convert itself to the API payment model. It also parcels both values in a fixed
 * order, which the nested creator reads back.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BasePayment

data class BkmPayment(
    val optionIdentifier: String,
    val fee: FareAmount
) : Parcelable, Priced {

    override val code: String
        get() = optionIdentifier

    override val amount: FareAmount
        get() = fee

    fun toApiModel(): BasePayment = Priced.PricedMapper.toDto(this)

    override fun describeContents(): Int {
        return 0;
    }

    override fun toString(): String =
        "PGSBkmPayment(optionIdentifier=$optionIdentifier, fee=$fee)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionIdentifier)
        fee.writeToParcel(dest, flags)
    }

    class BkmPaymentCreator : Parcelable.Creator<BkmPayment> {
        /**
         * Reads the values in the order they were written, identifier first and then fee; a null
         * identifier throws on the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            BkmPayment(
                parcel.readString()!!,
                FareAmount.CREATOR.createFromParcel(parcel))


        override fun newArray(size: Int): Array<BkmPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BkmPayment> = BkmPaymentCreator()
    }
}
