/*
 * Carries the campaign list and selected bundle legs through a Parcel. Each nullable list is
 * written as a presence flag of 0 or 1, then its size and items when present; the creator reads in
 * exactly that order, so writeToParcel and createFromParcel must change together.
 */
package app.campaign4

import android.os.Parcel
import android.os.Parcelable
import app.model3.SelectedBundleLeg

data class AvailableCampaignsUiModel(
    val availableCampaigns: List<PaymentCampaignItemModel>?,
    val selectedBundleLegList: List<SelectedBundleLeg>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two campaigns and a null leg list write 1, 2, campaign, campaign, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (availableCampaigns == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(availableCampaigns.size)
            // Campaign items are written inline with no class name, so the reader must build them
            // with PaymentCampaignItemModel.CREATOR rather than readParcelable.
            availableCampaigns.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (selectedBundleLegList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedBundleLegList.size)
            // writeParcelable stores each leg's class name, so legs are read back with
            // readParcelable and a class loader.
            selectedBundleLegList.forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    class AvailableCampaignsUiModelCreator : Parcelable.Creator<AvailableCampaignsUiModel> {
        override fun createFromParcel(parcel: Parcel): AvailableCampaignsUiModel {
            return AvailableCampaignsUiModel(
                availableCampaigns = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    // count only sets the capacity; adding at index i in a loop from 0 appends
                    // items in written order.
                    val list = ArrayList<PaymentCampaignItemModel>(count)
                    for (i in 0 until count) {
                        list.add(i, PaymentCampaignItemModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                selectedBundleLegList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    val list = ArrayList<SelectedBundleLeg>(count)
                    for (i in 0 until count) {
                        val willBeAddedSelectedBundleLeg = parcel.readParcelable<SelectedBundleLeg>(AvailableCampaignsUiModel::class.java.classLoader)
                        list.add(
                            i, willBeAddedSelectedBundleLeg
                        )
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<AvailableCampaignsUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableCampaignsUiModel> = AvailableCampaignsUiModelCreator()
    }
}
