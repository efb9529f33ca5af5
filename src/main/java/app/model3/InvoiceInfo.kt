/*
 * Mutable holder for five optional billing details that all default to null, so callers can fill
 * them in one at a time. toInvoiceInfoDto converts it to the API DTO, and it round-trips through a
 * Parcel as five strings in a fixed order. Equality and hashing treat a null field as a value of
 * its own.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.InvoiceInfo as DtoInvoiceInfo

/**
 * The properties are var, so editing an instance after it has been added to a hash-based set or
 * map changes its hashCode.
 */
class InvoiceInfo(var address: String? = null,
                  var company: String? = null,
                  var taxNumber: String? = null,
                  var taxOffice: String? = null,
                  var nationalId: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so no presence marker is written. The order must match
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(address)
            writeString(company)
            writeString(taxNumber)
            writeString(taxOffice)
            writeString(nationalId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceInfo) return false

        if (address != other.address) return false
        if (company != other.company) return false
        if (taxNumber != other.taxNumber) return false
        if (taxOffice != other.taxOffice) return false
        if (nationalId != other.nationalId) return false

        return true
    }

    /**
     * Copies all five values straight into the DTO, nulls included.
     */
    fun toInvoiceInfoDto(): DtoInvoiceInfo {
        return DtoInvoiceInfo(address = address, company = company, taxNumber = taxNumber, taxOffice = taxOffice, nationalId = nationalId)
    }

    /**
     * Null fields add 0, so an empty InvoiceInfo() hashes to 0.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        result = 31 * result + (taxOffice?.hashCode() ?: 0)
        result = 31 * result + (nationalId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSInvoiceInfo(address=$address, company=$company, taxNumber=$taxNumber, taxOffice=$taxOffice, nationalId=$nationalId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceInfo?> = object : Parcelable.Creator<InvoiceInfo?> {
            // readString may return null, and that null goes straight back into the nullable
            // field.
            override fun createFromParcel(source: Parcel): InvoiceInfo? {
                return InvoiceInfo(
                        address = source.readString(),
                        company = source.readString(),
                        taxNumber = source.readString(),
                        taxOffice = source.readString(),
                        nationalId = source.readString())
            }

            override fun newArray(size: Int): Array<InvoiceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
