/*
 * Describes one selectable payment account option with its fee and optional commission. toRequest
 * turns it into an api.dto.GirogatePayment request, and it travels as a Parcelable whose write and
 * read orders match field by field.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class PaymentAccountOption(
    val optionIdentifier: String,
    val countryCode: String,
    val accountName: String,
    val fee: FareAmount,
    val commission: BaseCommission?
): Parcelable {
    /**
     * The DTO takes its arguments in a different order from the properties here: identifier, fee,
     * countryCode, accountName, then the commission DTO or null.
     */
    fun toRequest(): api.dto.GirogatePayment = api.dto.GirogatePayment(
        optionIdentifier, fee.toApiModel(), countryCode, accountName, commission?.toDto()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionIdentifier)
        dest.writeString(countryCode)
        dest.writeString(accountName)
        fee.writeToParcel(dest, flags)
        if (commission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commission.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaymentAccountOption> {
            override fun createFromParcel(source: Parcel): PaymentAccountOption {
                // The three strings are read with !! because they were written from non-null
                // properties; fee has no flag because it can't be null.
                return PaymentAccountOption(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    FareAmount.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else BaseCommission.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PaymentAccountOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
