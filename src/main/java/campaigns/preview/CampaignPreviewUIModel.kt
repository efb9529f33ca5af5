/*
 * Flattens a Campaign into a preview model for list display and parcels it by hand. fromCampaign
 * replaces null text fields with empty strings and marks the preview clickable only when
 * isCampaign is true. writeToParcel and the creator use the same field order, with the boolean
 * stored as an int.
 */
package campaigns.preview

import android.os.Parcel
import android.os.Parcelable
import app.campaign2.Campaign
import app.util4.isTrue

data class CampaignPreviewUiModel(val imageUrlPath: String,
                                  val title: String,
                                  val clickable: Boolean,
                                  val campaignId: String,
                                  val position: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = CampaignPreviewUiModelCreator()

        /**
         * position is passed through unchanged from the caller.
         */
        fun fromCampaign(campaign: Campaign, position: Int) = CampaignPreviewUiModel(
                imageUrlPath = campaign.imageUrl.orEmpty(),
                title = campaign.title.orEmpty(),
                clickable = campaign.isCampaign.isTrue(),
                campaignId = campaign.id.orEmpty(),
                position = position
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrlPath)
        parcel.writeString(title)
        // The boolean is stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (clickable) 1 else 0)
        parcel.writeString(campaignId)
        parcel.writeInt(position)
    }

    class CampaignPreviewUiModelCreator : Parcelable.Creator<CampaignPreviewUiModel> {
        /**
         * Fields are read in the order they were written, so adding a field means changing both
         * methods at the same position.
         */
        override fun createFromParcel(parcel: Parcel) = CampaignPreviewUiModel(
                imageUrlPath = parcel.readString(),
                title = parcel.readString(),
                clickable = parcel.readInt() != 0,
                campaignId = parcel.readString(),
                position = parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<CampaignPreviewUiModel>(size)
    }
}
