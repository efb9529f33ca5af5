/*
 * Carries one bank's instalment offer as three non-null strings: bank name, logo URL and text. It
 * is converted from the API DTO and can be parceled. Null DTO fields become empty strings at
 * construction, and null strings read from a parcel are mapped the same way, so none of the three
 * properties is ever null.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.InstallmentOption as DtoInstallmentOption

class InstalmentOptions(val bankName: String,
                        val logoUrl: String,
                        val text: String) : Parcelable {

    /**
     * orEmpty on each DTO field turns a missing value into an empty string instead of failing the
     * non-null parameter.
     */
    constructor(instalmentOptions: DtoInstallmentOption) : this(
            bankName = instalmentOptions.bankName.orEmpty(),
            logoUrl = instalmentOptions.logoUrl.orEmpty(),
            text = instalmentOptions.text.orEmpty())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three strings in the order createFromParcel reads them, with no presence markers
     * needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(bankName)
            writeString(logoUrl)
            writeString(text)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstalmentOptions) return false

        if (bankName != other.bankName) return false
        if (logoUrl != other.logoUrl) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = bankName.hashCode()
        result = 31 * result + (logoUrl.hashCode())
        result = 31 * result + (text.hashCode())
        return result
    }

    override fun toString(): String {
        return "PGSInstalmentOptions(bankName=$bankName, logoUrl=$logoUrl, text=$text)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalmentOptions?> = object : Parcelable.Creator<InstalmentOptions?> {
            // Maps any null read to empty with orEmpty. writeToParcel never writes null here,
            // because all three properties are non-null.
            override fun createFromParcel(source: Parcel): InstalmentOptions? {
                return InstalmentOptions(
                bankName = source.readString().orEmpty(),
                logoUrl = source.readString().orEmpty(),
                text = source.readString().orEmpty())
            }

            override fun newArray(size: Int): Array<InstalmentOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
