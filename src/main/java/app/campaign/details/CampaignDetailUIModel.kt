/*
 * Holds the campaign fields that a detail screen shows, and lets them travel between Android
 * components as a Parcelable. fromCampaign builds it from a Campaign, and the parcel constructor
 * restores what writeToParcel wrote, reading the fields in the same order.
 */
package app.campaign.details

import android.os.Parcel
import android.os.Parcelable
import app.campaign2.Campaign

/**
 * @param id [Campaign.id]
 * @param imageUrlPath [Campaign.imageCampanyUrl]
 * @param title [Campaign.detailTitle]
 * @param saleDate [Campaign.dateRangeText]
 * @param description [Campaign.text]
 */
data class CampaignDetailUIModel(
    val id: String,
    val imageUrlPath: String?,
    val title: String,
    val saleDate: String,
    val description: String
) : Parcelable {

    /**
     * Reads the strings back in the exact order writeToParcel writes them; the non-null assertion
     * on every field but imageUrlPath throws if that slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrlPath)
        parcel.writeString(title)
        parcel.writeString(saleDate)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a companion named CREATOR when it recreates instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CampaignDetailUIModel> {
        override fun createFromParcel(parcel: Parcel): CampaignDetailUIModel {
            return CampaignDetailUIModel(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDetailUIModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Null id, title, date range or text become empty strings so the non-null fields always
         * get a value; only the image URL may stay null.
         */
        fun fromCampaign(campaign: Campaign): CampaignDetailUIModel {
            return CampaignDetailUIModel(
                campaign.id ?: "",
                imageUrlPath = campaign.imageCampanyUrl,
                title = campaign.detailTitle ?: "",
                saleDate = campaign.dateRangeText.orEmpty(),
                description = campaign.text ?: ""
            )
        }
    }
}
