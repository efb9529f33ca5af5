/*
 * Mirrors the MemberEmail DTO as a Parcelable whose only mutable field is the email address,
 * exposed through setEmail and getEmail. The secondary constructor and toMemberEmailModel copy the
 * six fields in the same order in each direction. Gson reads and writes these properties under the
 * names in their SerializedName annotations rather than the property names. Each nullable Long or
 * Boolean is parceled as a presence int followed by its value, while strings are written directly.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberEmail
import com.google.gson.annotations.SerializedName

data class PGSMemberEmail(
    @SerializedName("b") private val id: Long? = null,
    @SerializedName("c") private var email: String? = null,
    @SerializedName("d") private val preferred: Boolean? = null,
    @SerializedName("e") private val status: Boolean? = null,
    @SerializedName("f") private val type: String? = null,
    @SerializedName("g") private val validated: Boolean? = null
) : Parcelable {
    constructor(memberEmail: MemberEmail) : this(memberEmail.id,
        memberEmail.email,
        memberEmail.preferred,
        memberEmail.status,
        memberEmail.type,
        memberEmail.validated)

    fun setEmail(email: String?) {
        this.email = email
    }

    fun getEmail(): String? = email

    fun toMemberEmailModel(): MemberEmail{
        return MemberEmail(id,email,preferred,status,type,validated)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // For example id = 42 writes 1 then 42, and a null id writes only 0, so the reader
            // must check the flag before reading a long.
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeLong(id)
            }
            it.writeString(email)
            if (preferred == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // preferred = false writes 1, 0 and true writes 1, 1, which keeps false distinct
                // from null.
                dest.writeInt(if (preferred) 1 else 0)
            }
            if (status == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (status) 1 else 0)
            }
            it.writeString(type)
            if (validated == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (validated) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = MemberEmailCreator()
    }

    class MemberEmailCreator : Parcelable.Creator<PGSMemberEmail> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PGSMemberEmail(
                readInt().let { if (it == 0) null else readLong() },
                readString(),
                readInt().let { if (it == 0) null else readInt() != 0 },
                readInt().let { if (it == 0) null else readInt() != 0 },
                readString(),
                readInt().let { if (it == 0) null else readInt() != 0 }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PGSMemberEmail>(size)
    }
}
