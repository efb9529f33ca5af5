/*
 * Holds one payment campaign entry, built either from an available campaign in an API response or
 * from a user-entered PIN. It is Parcelable. The parcel carries no field names, so writeToParcel
 * and the CREATOR must handle the same fields in the same order.
 */
package app.campaign4

import android.os.Parcel
import android.os.Parcelable
import api.dto.AvailableCampaign
import app.model3.TranslatableString

data class PaymentCampaignItemModel(
        val name: TranslatableString? = null,
        val code: String? = null,
        val masterpass: Boolean?,
        val bkm: Boolean?,
        var userPin: String? = null,
        var returnFlightOffer: Boolean = false
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The field order here must match createFromParcel: name, code, masterpass, bkm, userPin,
         * returnFlightOffer. Adding or reordering a field means changing both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(name, flags)
            dest.writeString(code)
            // A nullable Boolean takes one or two ints: 0 for null, or 1 followed by the value.
            // For example, masterpass = false writes 1, 0, and null writes just 0.
            if (masterpass == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (masterpass) 1 else 0)
            }
            if (bkm == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (bkm) 1 else 0)
            }
            dest.writeString(userPin)
            dest.writeInt(if (returnFlightOffer) 1 else 0)
        }

        companion object Factory {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<PaymentCampaignItemModel> = object : Parcelable.Creator<PaymentCampaignItemModel> {
                override fun createFromParcel(source: Parcel): PaymentCampaignItemModel {
                    return PaymentCampaignItemModel(
                            source.readParcelable(PaymentCampaignItemModel::class.java.classLoader),
                            source.readString(),
                            if (source.readInt() == 0) null else source.readInt() != 0,
                            if (source.readInt() == 0) null else source.readInt() != 0,
                            source.readString(),
                            source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<PaymentCampaignItemModel?> {
                    return arrayOfNulls(size)
                }
            }

            fun createFromCampaign(campaign: AvailableCampaign): PaymentCampaignItemModel {
                return PaymentCampaignItemModel(
                    name = TranslatableString(campaign.campaignName),
                    code = campaign.campaignCode,
                    masterpass = campaign.masterpassCampaign,
                    bkm = campaign.bkmExpressCampaign
                )
            }

            /**
             * A PIN-only item has no name or code, and both wallet flags are set to null on
             * purpose.
             */
            fun createFromUserPin(userPin: String): PaymentCampaignItemModel {
                return PaymentCampaignItemModel(
                    userPin = userPin,
                    masterpass = null,
                    bkm = null
                )
            }
        }
    }
