/*
 * Carries invoice form data as a mutable Parcelable. It can be built from an InvoiceInfo, edited
 * through its var fields, turned back into an InvoiceInfo for the chosen invoice type, and written
 * to or read from a Parcel. The individual fields and the company fields sit side by side, and
 * invoiceType decides which group hasInput and toPgsInvoiceInfo use. equals, hashCode and toString
 * cover all ten fields.
 */
package app.invoice

import android.os.Parcel
import android.os.Parcelable
import app.localization.LocalizedStrings
import app.model3.InvoiceInfo
import app.model3.Passenger.Nationality
import com.renbefen.pegasus.R

class InvoiceInfoUiModel(
    var name: String = "",
    var surname: String = "",
    var turkishCitizenNumber: String = "",
    var address: String = "",
    var firmName: String = "",
    var taxOffice: String = "",
    var taxNumber: String = "",
    var companyAddress: String = "",
    var invoiceType: InvoiceType? = InvoiceType.INDIVIDUAL,
    var nationality: Nationality = Nationality.TURKISH_CITIZEN
) : Parcelable {
    /**
     * A null input or null fields become empty strings. Only address and company fields are
     * copied, and the address lands in both address and companyAddress. Name, surname and citizen
     * number stay empty.
     */
    constructor(pgsInvoiceInfo: InvoiceInfo?) : this() {
        this.address = pgsInvoiceInfo?.address.orEmpty()
        this.companyAddress = pgsInvoiceInfo?.address.orEmpty()
        this.firmName = pgsInvoiceInfo?.company.orEmpty()
        this.taxOffice = pgsInvoiceInfo?.taxOffice.orEmpty()
        this.taxNumber = pgsInvoiceInfo?.taxNumber.orEmpty()
        // A null or empty tax number means individual. For example, taxNumber "" gives INDIVIDUAL,
        // and any non-empty value gives COMPANY.
        this.invoiceType =
            if (pgsInvoiceInfo?.taxNumber.isNullOrEmpty()) InvoiceType.INDIVIDUAL else InvoiceType.COMPANY
    }
    /**
     * The two parts are joined with one space even when one is empty, so name "X" with an empty
     * surname gives "X ".
     */
    val fullName: String
        get() = "$name $surname"
    fun getCitizenshipLabel(): String {
        return if (isTurkishCitizen) {
            LocalizedStrings.getString(R.string.passengerInformation_turkishCitizen_label)
        } else {
            LocalizedStrings.getString(R.string.passengerInformation_otherCitizen_label)
        }
    }
    val isTurkishCitizen: Boolean
        get() = nationality == Nationality.TURKISH_CITIZEN

    /**
     * Only the name and identity fields of the active type count, and addresses are ignored, so a
     * model holding just an address returns false. A null invoiceType takes the company branch.
     */
    fun hasInput(): Boolean {
        return if (invoiceType == InvoiceType.INDIVIDUAL) {
            name.isNotEmpty() || surname.isNotEmpty() || turkishCitizenNumber.isNotEmpty()
        } else {
            firmName.isNotEmpty() || taxOffice.isNotEmpty() || taxNumber.isNotEmpty()
        }
    }

    /**
     * The individual branch sends fullName as the company and the citizen number as nationalId,
     * with no tax fields. The company branch uses companyAddress rather than address. A null
     * invoiceType produces the company shape.
     */
    fun toPgsInvoiceInfo(): InvoiceInfo =
        if (invoiceType == InvoiceType.INDIVIDUAL) {
            InvoiceInfo(
                address = address,
                company = fullName,
                nationalId = turkishCitizenNumber,
            )
        } else {
            InvoiceInfo(
                address = companyAddress,
                company = firmName,
                taxNumber = taxNumber,
                taxOffice = taxOffice,
            )
        }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly; adding or moving a
     * field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(turkishCitizenNumber)
        parcel.writeString(address)
        parcel.writeString(firmName)
        parcel.writeString(taxOffice)
        parcel.writeString(taxNumber)
        parcel.writeString(companyAddress)
        // An int flag comes before the enum name so that a null invoiceType can be restored: 0
        // means null with no name after it, and 1 means a name string follows.
        if (invoiceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(invoiceType!!.name)
        }
        // Enums are stored by name and restored with valueOf, so renaming a constant breaks
        // reading parcels written under the old name.
        parcel.writeString(nationality.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceInfoUiModel) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (turkishCitizenNumber != other.turkishCitizenNumber) return false
        if (address != other.address) return false
        if (firmName != other.firmName) return false
        if (taxOffice != other.taxOffice) return false
        if (taxNumber != other.taxNumber) return false
        if (companyAddress != other.companyAddress) return false
        if (invoiceType != other.invoiceType) return false
        return nationality == other.nationality
    }

    /**
     * Combines the same ten fields that equals compares, using the multiply-by-31 step, so equal
     * models give equal hashes. A null invoiceType contributes 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + turkishCitizenNumber.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + firmName.hashCode()
        result = 31 * result + taxOffice.hashCode()
        result = 31 * result + taxNumber.hashCode()
        result = 31 * result + companyAddress.hashCode()
        result = 31 * result + (invoiceType?.hashCode() ?: 0)
        result = 31 * result + nationality.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvoiceInfoUIModel(name=$name, surname=$surname, turkishCitizenNumber=$turkishCitizenNumber, " +
            "address=$address, firmName=$firmName, taxOffice=$taxOffice, taxNumber=$taxNumber, " +
            "companyAddress=$companyAddress, invoiceType=$invoiceType, nationality=$nationality)"
    }

    companion object CREATOR : Parcelable.Creator<InvoiceInfoUiModel> {
        override fun createFromParcel(parcel: Parcel): InvoiceInfoUiModel {
            // Reads in the same order writeToParcel wrote. Each string is asserted non-null, which
            // holds because every field written is a non-null String.
            return InvoiceInfoUiModel(
                name = parcel.readString()!!,
                surname = parcel.readString()!!,
                turkishCitizenNumber = parcel.readString()!!,
                address = parcel.readString()!!,
                firmName = parcel.readString()!!,
                taxOffice = parcel.readString()!!,
                taxNumber = parcel.readString()!!,
                companyAddress = parcel.readString()!!,
                invoiceType = if (parcel.readInt() == 0) null else InvoiceType.valueOf(parcel.readString()!!),
                nationality = Nationality.valueOf(parcel.readString()!!)
            )
        }
        override fun newArray(size: Int): Array<InvoiceInfoUiModel?> = arrayOfNulls(size)
    }
}
