/*
 * Stores a phone number as a country, an area code and a local part, converts it from and to the
 * API DTO, and formats it as a spaced label or a compact string. A resolver kept in the companion
 * object, shared by every instance, maps DTO country codes to Country objects. It must be set
 * before the DTO constructor runs, or that constructor falls back to the default country.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PhoneNumber as DtoPhoneNumber
import app.date.Labeled
import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @SerializedName("b") val country: Country = Country(),
    @SerializedName("c") val areaCode: String = "",
    @SerializedName("d") val phoneNumber: String = ""
) : Parcelable, Labeled {
    // The country is looked up through the registered resolver, falling back to the default country
    constructor(phoneNumber: DtoPhoneNumber) : this(
        phoneNumber.countryCode?.let { resolver?.invoke(it) } ?: Country.DEFAULT,
        phoneNumber.areaCode ?: "",
        phoneNumber.number ?: ""
    )

    override val label: String get() = "${country.phoneCode} $areaCode $phoneNumber"

    /**
     * No separators, unlike label: "+1", "555", "0100" gives "+15550100" here and "+1 555 0100"
     * as the label.
     */
    val fullNumber: String inline get() = "${country.phoneCode}$areaCode$phoneNumber"

    /**
     * For area code "555" and number "0100" this gives "5550100", without the country code.
     */
    val localNumber: String inline get() = "$areaCode$phoneNumber"

    val isValidCountry: Boolean inline get() = country.isTurkishPhone()

    /**
     * A null phone code becomes an empty string; the area code and number pass through unchanged.
     */
    fun toModel(): DtoPhoneNumber = DtoPhoneNumber(country.phoneCode ?: "", areaCode, phoneNumber)

    override fun toString(): String =
        "PGSPhoneNumber(country=$country, areaCode=$areaCode, phoneNumber=$phoneNumber)"

    override fun describeContents(): Int = 0

    /**
     * The country is written first, then the two strings; CREATOR reads them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        country.writeToParcel(parcel, flags)
        parcel.writeString(areaCode)
        parcel.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<PhoneNumber> {
            override fun createFromParcel(parcel: Parcel): PhoneNumber = PhoneNumber(
                Country.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
        }

        /**
         * Stays null until setResolver is called, and passing null later clears it again.
         */
        private var resolver: ((countryCode: String) -> Country?)? = null

        /**
         * Sets the function used to find the country for a country code.
         */
        fun setResolver(resolver: ((countryCode: String) -> Country?)?) {
            this.resolver = resolver
        }
    }
}
