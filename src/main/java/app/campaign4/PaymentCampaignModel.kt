/*
 * Groups the campaigns offered at payment with the one picked to apply, the one already applied,
 * and an optional code to apply automatically. createFromResponse builds the list from an API
 * response, and createFromModel wraps a campaign that is already applied. Items are written inline
 * with their own writeToParcel and read back through their CREATOR, so both sides must stay in
 * step.
 */
package app.campaign4

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetAvailableCampaignsResponse
import app.model3.AvailableCampaign
import app.util4.BooleanUtils

data class PaymentCampaignModel(
        var campaignItemModels: List<PaymentCampaignItemModel> = listOf(),
        val autoApplyCampaignCode: String? = null,
        var campaignItemToApply: PaymentCampaignItemModel? = null,
        var appliedCampaignItem: PaymentCampaignItemModel? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count is written first so createFromParcel knows how many items to read. An
            // empty list writes just 0.
            dest.writeInt(campaignItemModels.size)
            campaignItemModels.forEach { it.writeToParcel(dest, flags) }
            dest.writeString(autoApplyCampaignCode)
            // Nested items are written without any header. A presence int (0 for absent, 1 for
            // present) guards each optional item and tells the reader whether to call the item
            // CREATOR.
            if (campaignItemToApply == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                campaignItemToApply?.writeToParcel(dest, flags)
            }
            if (appliedCampaignItem == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                appliedCampaignItem?.writeToParcel(dest, flags)
            }
        }

        companion object Factory {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentCampaignModel> = object : Parcelable.Creator<PaymentCampaignModel> {
                override fun createFromParcel(source: Parcel): PaymentCampaignModel {
                    val campaignItems = mutableListOf<PaymentCampaignItemModel>()
                    val campaignItemCount = source.readInt()
                    repeat(campaignItemCount) {
                        campaignItems.add(PaymentCampaignItemModel.CREATOR.createFromParcel(source))
                    }
                    val autoApplyCampaignCode = source.readString()
                    val campaignItemToApply = if (source.readInt() == 0) null else PaymentCampaignItemModel.CREATOR.createFromParcel(source)
                    val appliedCampaignItem = if (source.readInt() == 0) null else PaymentCampaignItemModel.CREATOR.createFromParcel(source)
                    return PaymentCampaignModel(campaignItems, autoApplyCampaignCode, campaignItemToApply, appliedCampaignItem)
                }

                override fun newArray(size: Int): Array<PaymentCampaignModel?> {
                    return arrayOfNulls(size)
                }
            }

            fun createFromResponse(response: GetAvailableCampaignsResponse, isBkmAvailable: Boolean): PaymentCampaignModel {
                val campaignItemModels = mutableListOf<PaymentCampaignItemModel>()
                response.campaignList?.forEach {
                    // A campaign is skipped only when it is BKM Express and BKM is unavailable.
                    // return@forEach moves on to the next campaign; it does not leave the
                    // function.
                    if (BooleanUtils.isTrue(it.bkmExpressCampaign) && !isBkmAvailable) return@forEach
                    campaignItemModels.add(PaymentCampaignItemModel.createFromCampaign(it))
                }

                // The first campaign is auto-applied only when every campaign is flagged for auto-apply
                val autoApplyCampaignCode = (response.campaignList ?: listOf()).all { it.autoApplyCampaign == true }
                    .let {
                        if (it) response.campaignList?.firstOrNull()?.campaignCode
                        else null
                    }
                return PaymentCampaignModel(
                    campaignItemModels = campaignItemModels,
                    autoApplyCampaignCode = autoApplyCampaignCode
                )
            }

            /**
             * This is an extension on app.model3.AvailableCampaign. The result has an empty
             * campaign list, no auto-apply code and nothing pending; only the applied item is set,
             * and it carries the user PIN.
             */
            fun AvailableCampaign.createFromModel(userPin: String?): PaymentCampaignModel {
                return PaymentCampaignModel(
                    appliedCampaignItem = PaymentCampaignItemModel(
                        userPin = userPin,
                        name = campaignName,
                        code = campaignCode,
                        masterpass = masterpassCampaign,
                        bkm = bkmExpressCampaign
                    )
                )
            }
        }
    }
