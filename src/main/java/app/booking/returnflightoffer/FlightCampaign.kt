/*
 * Holds one return-flight campaign, built from the API response by fromResponse, and lets it be
 * passed between Android components as a Parcelable. fromResponse wraps the three text fields in
 * TranslatableString and the discount in FareAmount. writeToParcel and
 * CampaignCreator.createFromParcel must handle the fields in the same order, because a Parcel is
 * read back in the order it was written.
 */
package app.booking.returnflightoffer

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetReturnFlightCampaignsResponse
import app.model3.FareAmount
import app.model3.TranslatableString
import java.time.LocalDateTime

/**
 * Domain Model
 */
class FlightCampaign(
        val campaignName: TranslatableString,
        val campaignPinNumber: String,
        val campaignStartDate: LocalDateTime,
        val campaignEndDate: LocalDateTime,
        val calendarStartDate: LocalDateTime,
        val offerType: String,
        val offerTypeMessage: TranslatableString,
        val offerTypeLabel: TranslatableString,
        val discountMoney: FareAmount,
        val campaignCode: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Dates go in as Serializable and strings as plain strings. A field added here must be read at
     * the same position in createFromParcel, or every later field is read as the wrong type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(campaignName, flags)
        dest.writeString(campaignPinNumber)
        dest.writeSerializable(campaignStartDate)
        dest.writeSerializable(campaignEndDate)
        dest.writeSerializable(calendarStartDate)
        dest.writeString(offerType)
        dest.writeParcelable(offerTypeMessage, flags)
        dest.writeParcelable(offerTypeLabel, flags)
        dest.writeParcelable(discountMoney, flags)
        dest.writeString(campaignCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCampaign> = CampaignCreator()

        /**
         * Maps the response field by field; only campaignCode may be null.
         */
        fun fromResponse(response: GetReturnFlightCampaignsResponse): FlightCampaign {
            return FlightCampaign(
                    TranslatableString(response.campaignName),
                    response.campaignPinNumber,
                    response.campaignStartDate,
                    response.campaignEndDate,
                    response.calendarStartDate,
                    response.offerType,
                    TranslatableString(response.offerTypeMessage),
                    TranslatableString(response.offerTypeLabel),
                    FareAmount(response.discountMoney),
                    response.campaignCode
            )
        }
    }

    class CampaignCreator : Parcelable.Creator<FlightCampaign> {

        override fun createFromParcel(parcel: Parcel): FlightCampaign {
            // Reads in the exact write order. If the parcel holds no date where one is expected,
            // the readSerializable cast fails and throws.
            return FlightCampaign(
                    parcel.readParcelable(FlightCampaign::class.java.classLoader),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readString(),
                    parcel.readParcelable(FlightCampaign::class.java.classLoader),
                    parcel.readParcelable(FlightCampaign::class.java.classLoader),
                    parcel.readParcelable(FlightCampaign::class.java.classLoader),
                    parcel.readString()
            )
        }

        /**
         * The array slots start as null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<FlightCampaign?> = arrayOfNulls(size)
    }
}
