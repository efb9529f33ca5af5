/*
 * Holds a member's id, a ClubInfo enum value, two translatable messages and a nullable button
 * flag, and builds them from the API DTO. The DTO constructor wraps each non-null message in
 * TranslatableString and copies the other fields as they are. The instance is sent through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must use the same field order and the
 * same presence-flag layout: an int of 0 or 1 before every nullable field except memberId.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.ClubInfo

data class JalmeRixMemberInfo(
    val memberId: String?,
    val clubInfo: ClubInfo?,
    val message: TranslatableString?,
    val displayButton: Boolean?,
    val processMessage: TranslatableString?
) : Parcelable {
    /**
     * A null message or processMessage stays null because run is reached only through the safe
     * call. clubInfo is the same enum type on both sides, so it is passed through with no mapping.
     */
    constructor(jalmeRixMemberInfo: api.dto.JalmeRixMemberInfo) : this(
        memberId = jalmeRixMemberInfo.memberId,
        clubInfo = jalmeRixMemberInfo.clubInfo,
        message = jalmeRixMemberInfo.message?.run { TranslatableString(this) },
        displayButton = jalmeRixMemberInfo.displayButton,
        processMessage = jalmeRixMemberInfo.processMessage?.run { TranslatableString(this) },
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JalmeRixMemberInfo> = object : Parcelable.Creator<JalmeRixMemberInfo> {
            override fun createFromParcel(parcel: Parcel): JalmeRixMemberInfo {
                // The reads follow writeToParcel's order: memberId as a bare nullable string, then
                // a flag and a name for clubInfo, then a flag and a nested TranslatableString, a
                // flag and an int for displayButton, and a flag and a nested TranslatableString.
                // If one read is moved, every later field is decoded from the wrong bytes.
                return JalmeRixMemberInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ClubInfo.valueOf(parcel.readString()),
                    if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<JalmeRixMemberInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalmeRixMemberInfo) return false
        if (memberId != other.memberId) return false
        if (clubInfo != other.clubInfo) return false
        if (message != other.message) return false
        if (displayButton != other.displayButton) return false
        return processMessage == other.processMessage
    }

    /**
     * Each null field adds 0, and each step multiplies the running hash by 31 before adding the
     * next field's hash.
     */
    override fun hashCode(): Int {
        var result = memberId?.hashCode() ?: 0
        result = 31 * result + (clubInfo?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (displayButton?.hashCode() ?: 0)
        result = 31 * result + (processMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSJalmeRixMemberInfo(memberId=$memberId, clubInfo=$clubInfo, message=$message, displayButton=$displayButton, processMessage=$processMessage)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so memberId needs no separate presence flag.
        dest.writeString(memberId)
        if (clubInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(clubInfo.name)
        }
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
        if (displayButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The value int is written only after the presence flag 1, which lets the reader tell
            // false (1,0) from null (0).
            dest.writeInt(if (displayButton) 1 else 0)
        }
        if (processMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            processMessage.writeToParcel(dest, flags)
        }
    }
}
