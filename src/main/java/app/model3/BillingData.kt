/*
 * Holds a billing address as four non-null strings. toRequest converts it to the API billing DTO,
 * and as a Parcelable it is passed between Android components, which requires the read order to
 * match the write order exactly.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BillingData as BillingDataDto

data class BillingData(
    val billCity: String,
    val billCountryCode: String,
    val billPostalCode: String,
    val billStreet: String
) : Parcelable {
    fun toRequest(): BillingDataDto = BillingDataDto(
        billCity,
        billCountryCode,
        billPostalCode,
        billStreet
    )

    override fun toString(): String =
        "PGSBillingData(billCity=$billCity, billCountryCode=$billCountryCode, billPostalCode=$billPostalCode" +
            ", billStreet=$billStreet)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingData?> = object : Parcelable.Creator<BillingData?> {
            // Reads the four strings in the same order writeToParcel wrote them. Each !! throws if
            // a null string comes back, which cannot happen with a parcel written by this class
            // because all four fields are non-null.
            override fun createFromParcel(parcel: Parcel): BillingData? = BillingData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<BillingData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billCity)
        parcel.writeString(billCountryCode)
        parcel.writeString(billPostalCode)
        parcel.writeString(billStreet)
    }
}
