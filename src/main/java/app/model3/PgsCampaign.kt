/*
 * Carries one campaign's name, PIN, code, validity window and offer flag, and flattens them into a
 * Parcel and back. writeToParcel and createFromParcel must handle the same six values in the same
 * order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class PgsCampaign(
    val campaignName: TranslatableString?,
    val campaignPinNumber: String,
    val campaignCode: String?,
    val campaignStartDate: LocalDateTime?,
    val campaignEndDate: LocalDateTime?,
    val offerCampaign: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested name is preceded by a presence flag: 0 for null, or 1 before its own data.
        // createFromParcel reads this flag to decide whether to call TranslatableString.CREATOR.
        if (campaignName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            campaignName.writeToParcel(parcel, flags)
        }
        parcel.writeString(campaignPinNumber)
        parcel.writeString(campaignCode)
        // LocalDateTime goes through Java serialization, and a null date is read back as null by
        // readSerializable.
        parcel.writeSerializable(campaignStartDate)
        parcel.writeSerializable(campaignEndDate)
        parcel.writeInt(if (offerCampaign) 1 else 0)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PgsCampaign> {
        override fun createFromParcel(parcel: Parcel): PgsCampaign {
            val campaignName: TranslatableString? = if (parcel.readInt() != 0) {
                TranslatableString.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            // campaignPinNumber is non-null, so if the Parcel yields a null string at that
            // position the !! throws a NullPointerException.
            return PgsCampaign(
                campaignName = campaignName,
                campaignPinNumber = parcel.readString()!!,
                campaignCode = parcel.readString(),
                campaignStartDate = parcel.readSerializable() as LocalDateTime?,
                campaignEndDate = parcel.readSerializable() as LocalDateTime?,
                offerCampaign = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PgsCampaign?> {
            return arrayOfNulls(size)
        }
    }

}
