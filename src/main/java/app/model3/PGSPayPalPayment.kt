/*
 * Represents a PayPal payment option as a Priced value that can be parceled and mapped to the
 * BasePayment DTO through Priced.PricedMapper. The interface's code and amount are backed by the
 * option identifier and the fee.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BasePayment

data class PGSPayPalPayment(
    private val optionIdentifier: String,
    private val fee: FareAmount
) : Parcelable, Priced {
    override val code get() = optionIdentifier
    override val amount get() = fee

    fun toPaymentModel(): BasePayment {
        return Priced.PricedMapper.toDto(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(optionIdentifier)
        // The fee is written inline with no presence flag, so the reader calls FareAmount's
        // creator straight after the identifier.
        fee.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR = PayPalPaymentCreator()
    }

    class PayPalPaymentCreator : Parcelable.Creator<PGSPayPalPayment> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PGSPayPalPayment(
                readString()!!,
                FareAmount.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PGSPayPalPayment>(size)
    }
}
