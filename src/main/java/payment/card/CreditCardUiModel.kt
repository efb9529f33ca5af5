package card

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.PaymentOption

/**
 * What the credit card option of the payment screen starts from: the reservation's payment options
 * (the card and Masterpass options among them), the total to pay, and the guest's phone number and
 * the payment's transaction id that the Masterpass requests carry.
 */
data class CreditCardUiModel(
    val paymentOptions: List<PaymentOption>,
    val totalFare: FareAmount? = null,
    val phoneNumber: String? = null,
    val transactionId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(paymentOptions.size)
        paymentOptions.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(totalFare, flags)
        dest.writeString(phoneNumber)
        dest.writeString(transactionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardUiModel> = object : Parcelable.Creator<CreditCardUiModel> {
            override fun createFromParcel(source: Parcel): CreditCardUiModel {
                val loader = CreditCardUiModel::class.java.classLoader
                val options = List(source.readInt()) { source.readParcelable<PaymentOption>(loader)!! }
                return CreditCardUiModel(
                    options,
                    source.readParcelable(loader),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<CreditCardUiModel?> = arrayOfNulls(size)
        }
    }
}
