/*
 * Models one contact phone entry of a member. It is converted from api.dto.MemberContactNumber,
 * converted back with toData, and passed between Android components as a Parcelable. Every
 * property is nullable, and Gson's SerializedName gives each one a short JSON key. The convert
 * constructor and toData map the same nine fields in both directions, wrapping or unwrapping
 * phone. writeToParcel and MemberContactNumberCreator must agree on field order and on which
 * fields carry a presence flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * phone is the only var, so it can be replaced after construction. Because equals and hashCode
 * read it, replacing it changes both results for that instance.
 */
class MemberContactNumber(
    @SerializedName("b")
    val id: Long?,
    @SerializedName("c")
    var phone: PhoneNumber?,
    @SerializedName("d")
    val extension: String?,
    @SerializedName("e")
    val notes: String?,
    @SerializedName("f")
    val fullPhoneNumber: String?,
    @SerializedName("g")
    val preferred: Boolean?,
    @SerializedName("h")
    val status: Boolean?,
    @SerializedName("i")
    val type: String?,
    @SerializedName("j")
    val validated: Boolean?
) : Parcelable {

    // convert
    constructor(memberContactNumber: api.dto.MemberContactNumber) : this(
        id = memberContactNumber.id,
        phone = memberContactNumber.phone?.let { PhoneNumber(it) },
        extension = memberContactNumber.extension,
        notes = memberContactNumber.notes,
        fullPhoneNumber = memberContactNumber.fullPhoneNumber,
        preferred = memberContactNumber.preferred,
        status = memberContactNumber.status,
        type = memberContactNumber.type,
        validated = memberContactNumber.validated
    )

    // auto generated
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberContactNumber) return false
        // Nullable fields compare with ==, so null equals null; two instances whose fields are all
        // null are equal.
        if (id != other.id) return false
        if (phone != other.phone) return false
        if (extension != other.extension) return false
        if (notes != other.notes) return false
        if (fullPhoneNumber != other.fullPhoneNumber) return false
        if (preferred != other.preferred) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (validated != other.validated) return false

        return true
    }

    // auto generated
    override fun hashCode(): Int {
        // A null id starts the hash at 0. With every field null, each step is 31 * 0 + 0, so the
        // result is 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (fullPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (preferred?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (validated?.hashCode() ?: 0)
        return result
    }

    // auto generated
    override fun toString(): String {
        // The printed label is PGSMemberContactNumber rather than the class name.
        return "PGSMemberContactNumber(" +
            "id=$id, " +
            "phone=$phone, " +
            "extension=$extension, " +
            "notes=$notes, " +
            "fullPhoneNumber=$fullPhoneNumber, " +
            "preferred=$preferred, " +
            "status=$status, " +
            "type=$type, " +
            "validated=$validated)"
    }

    // ------------------------------------------------------------------------------------------ //
    // MODEL TO DATA
    // ------------------------------------------------------------------------------------------ //
    fun toData(): api.dto.MemberContactNumber = api.dto.MemberContactNumber(
        id = this.id,
        phone = this.phone?.toModel(),
        extension = this.extension,
        notes = this.notes,
        fullPhoneNumber = this.fullPhoneNumber,
        preferred = this.preferred,
        status = this.status,
        type = this.type,
        validated = this.validated
    )

    // ------------------------------------------------------------------------------------------ //
    // PARCELABLE
    // ------------------------------------------------------------------------------------------ //
    override fun describeContents(): Int = 0

    /**
     * Writes in the exact order createFromParcel reads. Id, phone, preferred, status and validated
     * carry a presence int; the four strings do not.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The id is written as a long after flag 1, so the reader must use readLong at this
            // position, not readInt.
            dest.writeLong(id)
        }
        if (phone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // phone is a var, so Kotlin cannot smart-cast it after the null check; the !! asserts
            // it is still non-null.
            phone!!.writeToParcel(dest, flags)
        }
        // Strings need no flag, because writeString stores null itself and readString returns it
        // as null.
        dest.writeString(extension)
        dest.writeString(notes)
        dest.writeString(fullPhoneNumber)
        if (preferred == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A nullable Boolean writes 0 for null; otherwise it writes 1, then 1 for true or 0
            // for false.
            dest.writeInt(if (preferred) 1 else 0)
        }
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (status) 1 else 0)
        }
        dest.writeString(type)
        if (validated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (validated) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberContactNumber> = MemberContactNumberCreator()
    }

    class MemberContactNumberCreator : Parcelable.Creator<MemberContactNumber> {
        override fun newArray(size: Int): Array<MemberContactNumber?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): MemberContactNumber {
            // Each optional read takes the flag first and reads the value only when the flag is
            // non-zero, matching the writer field for field.
            val id = if (source.readInt() == 0) null else source.readLong()
            val phone = if (source.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(source)
            val extension = source.readString()
            val notes = source.readString()
            val fullPhoneNumber = source.readString()
            val preferred = if (source.readInt() == 0) null else source.readInt() != 0
            val status = if (source.readInt() == 0) null else source.readInt() != 0
            val type = source.readString()
            val validated = if (source.readInt() == 0) null else source.readInt() != 0

            // Every property is nullable, so no value read from the parcel needs a non-null check
            // here.
            return MemberContactNumber(
                id = id,
                phone = phone,
                extension = extension,
                notes = notes,
                fullPhoneNumber = fullPhoneNumber,
                preferred = preferred,
                status = status,
                type = type,
                validated = validated
            )
        }
    }
}
