/*
 * Parcelable UI model of a member's invitation limits, built from a
 * GetMemberInvitationLimitResponse by wrapping its texts in TranslatableString. It is written to a
 * Parcel field by field and rebuilt by the nested Creator, exposed as the static CREATOR, which
 * must read the fields back in the same order.
 */
package invitation2

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetMemberInvitationLimitResponse
import app.model3.TranslatableString
import app.util4.orZero

data class BolBolInvitationUIModel(
    val informationText: TranslatableString,
    val remainingInvitationLimitLabel: TranslatableString,
    val totalInvitationLimitLabel: TranslatableString,
    val invitationLimitErrorMessage: TranslatableString?,
    val remainingInvitationLimit: Int,
    val totalInvitationLimit: Int
) : Parcelable {

    /**
     * Only the error message may stay null; the two limits are converted with toInt and then
     * passed through orZero.
     */
    constructor(response: GetMemberInvitationLimitResponse) : this(
        informationText = TranslatableString(response.informationText),
        remainingInvitationLimitLabel = TranslatableString(response.remainingInvitationLimitLabel),
        totalInvitationLimitLabel = TranslatableString(response.totalInvitationLimitLabel),
        invitationLimitErrorMessage = response.invitationLimitErrorMessage?.let { TranslatableString(it) },
        remainingInvitationLimit = response.remainingInvitationLimit?.toInt().orZero(),
        totalInvitationLimit = response.totalInvitationLimit?.toInt().orZero()
    )

    /**
     * Field order here is the wire format: createFromParcel reads the three labels, then the
     * optional error message, then the two ints, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(informationText, flags)
        parcel.writeParcelable(remainingInvitationLimitLabel, flags)
        parcel.writeParcelable(totalInvitationLimitLabel, flags)
        parcel.writeParcelable(invitationLimitErrorMessage, flags)
        parcel.writeInt(remainingInvitationLimit)
        parcel.writeInt(totalInvitationLimit)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BolBolInvitationUIModel> {
        /**
         * The first three labels are asserted non-null with !!, matching the non-null constructor
         * parameters; the fourth is read as nullable.
         */
        override fun createFromParcel(source: Parcel) =
            BolBolInvitationUIModel(
                source.readParcelable<TranslatableString>(BolBolInvitationUIModel::class.java.classLoader)!!,
                source.readParcelable<TranslatableString>(BolBolInvitationUIModel::class.java.classLoader)!!,
                source.readParcelable<TranslatableString>(BolBolInvitationUIModel::class.java.classLoader)!!,
                source.readParcelable<TranslatableString>(BolBolInvitationUIModel::class.java.classLoader),
                source.readInt(),
                source.readInt()
            )

        override fun newArray(size: Int): Array<BolBolInvitationUIModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is how the Android Parcelable
         * mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BolBolInvitationUIModel> = Creator()
    }
}
