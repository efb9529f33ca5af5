/*
 * Carries a payment option's identifier, country code, fee and optional commission as a Parcelable
 * and turns it into a RedirectPayment request DTO. The Parcel constructor reads fields in the
 * order writeToParcel writes them: two strings, then the fee, then a 0/1 commission flag followed
 * by the commission only when the flag is 1.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.RedirectPayment

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PaymentOption2(
    val optionIdentifier: String,
    val countryCode: String,
    val fee: FareAmount,
    val commission: BaseCommission?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        FareAmount.CREATOR.createFromParcel(source),
        source.readInt().let { if (it == 0) null else BaseCommission.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionIdentifier)
        dest.writeString(countryCode)
        fee.writeToParcel(dest,flags)
        dest.writeInt(if (commission == null) 0 else 1)
        commission?.writeToParcel(dest,flags)
    }

    /**
     * Converts fee and commission through their own DTO mappers; a null commission stays null in
     * the request.
     */
    fun toPaymentOptionDto() = RedirectPayment(
        optionIdentifier = optionIdentifier,
        fee = fee.toApiModel(),
        countryCode = countryCode,
        commission = commission?.toDto()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption2> = object : Parcelable.Creator<PaymentOption2> {
            override fun createFromParcel(source: Parcel): PaymentOption2 {
                return PaymentOption2(source)
            }

            override fun newArray(size: Int): Array<PaymentOption2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
