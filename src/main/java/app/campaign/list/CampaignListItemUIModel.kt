/*
 * Holds the display data for one campaign row and lets it travel through an Android Parcel.
 * fromCampaign builds it from a Campaign, writeToParcel writes the five fields in a fixed order,
 * and CampaignListItemUIModelCreator reads them back in that same order, so both sides must change
 * together. equals, hashCode and toString all cover the same five fields, so equal models also
 * hash equal.
 */
package app.campaign.list

import android.os.Parcel
import android.os.Parcelable
import app.campaign2.Campaign

class CampaignListItemUIModel(
    val id: String,
    val imageUrlPath: String,
    val title: String,
    val special: Boolean,
    val badgeVisible: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(imageUrlPath)
        writeString(title)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        writeInt(if (special) 1 else 0)
        writeInt(if (badgeVisible) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignListItemUIModel) return false

        if (id != other.id) return false
        if (imageUrlPath != other.imageUrlPath) return false
        if (title != other.title) return false
        if (special != other.special) return false
        if (badgeVisible != other.badgeVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + imageUrlPath.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + special.hashCode()
        result = 31 * result + badgeVisible.hashCode()
        return result
    }

    override fun toString() =
        "CampaignListItemUIModel(id=$id, imageUrlPath=$imageUrlPath, title=$title, special=$special, badgeVisible=$badgeVisible)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignListItemUIModel> = CampaignListItemUIModelCreator()

        /**
         * A null id, image path or title becomes an empty string, so the non-null constructor
         * always gets a value and writeToParcel never writes a null string for the readString()!!
         * calls to meet.
         */
        fun fromCampaign(campaign: Campaign, special: Boolean, badgeVisible: Boolean) =
            CampaignListItemUIModel(
                campaign.id.orEmpty(),
                campaign.imageCampanyUrl.orEmpty(),
                campaign.listTitle.orEmpty(),
                special,
                badgeVisible
            )
    }
}

private class CampaignListItemUIModelCreator : Parcelable.Creator<CampaignListItemUIModel> {

    override fun createFromParcel(parcel: Parcel) =
        CampaignListItemUIModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

    override fun newArray(size: Int) = arrayOfNulls<CampaignListItemUIModel>(size)
}
