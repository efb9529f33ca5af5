/*
 * Holds the outcome of a registration call (member id, an InfoCode, a button flag and two
 * translatable messages), built from the API DTO and sent between Android components as a
 * Parcelable. Every field except memberId is written with a leading 0/1 presence flag, and
 * createFromParcel reads the flags and values back in the same order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.InfoCode

data class RegisterJalmeRixResponse(
    val memberId: String?,
    val registerInfo: InfoCode?,
    val keepRegisterButton: Boolean?,
    val registerMessage: TranslatableString?,
    val evaluationMessage: TranslatableString?
) : Parcelable {
    /**
     * Each message is wrapped in TranslatableString only when the DTO has one, so a null message
     * stays null.
     */
    constructor(response: api.dto.RegisterJalmeRixResponse) : this(
        response.memberId,
        response.registerInfo,
        response.keepRegisterButton,
        response.registerMessage?.let { TranslatableString(it) },
        response.evaluationMessage?.let { TranslatableString(it) }
    )

    override fun describeContents() = 0

    override fun toString(): String {
        return "PGSRegisterJalmeRixResponse(memberId=$memberId, registerInfo=$registerInfo, keepRegisterButton=$keepRegisterButton, registerMessage=$registerMessage, evaluationMessage=$evaluationMessage)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so memberId needs no separate flag, and readString returns it
        // as null.
        parcel.writeString(memberId)
        if (registerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name; on read, valueOf must find a constant with
            // exactly that name or it throws IllegalArgumentException.
            parcel.writeString(registerInfo.name)
        }
        // The nullable Boolean takes two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (keepRegisterButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (keepRegisterButton) 1 else 0)
        }
        if (registerMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            registerMessage.writeToParcel(parcel, flags)
        }
        if (evaluationMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            evaluationMessage.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterJalmeRixResponse> = object : Parcelable.Creator<RegisterJalmeRixResponse> {
            override fun createFromParcel(parcel: Parcel): RegisterJalmeRixResponse {
                val memberId = parcel.readString()
                val registerInfo = if (parcel.readInt() == 0) null else InfoCode.valueOf(parcel.readString()!!)
                val keepRegisterButton = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val registerMessage = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel)
                val evaluationMessage = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel)
                return RegisterJalmeRixResponse(
                    memberId,
                    registerInfo,
                    keepRegisterButton,
                    registerMessage,
                    evaluationMessage
                )
            }

            override fun newArray(size: Int): Array<RegisterJalmeRixResponse?> = arrayOfNulls(size)
        }
    }
}
