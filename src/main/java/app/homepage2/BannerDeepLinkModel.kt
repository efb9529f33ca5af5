/*
 * Carries which banner a deep link targets and whether its primary or secondary button was
 * pressed, and writes it to a Parcel and reads it back by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: enum name, then primary flag, then
 * secondary flag.
 */
package app.homepage2

import android.os.Parcel
import android.os.Parcelable
import dortavel.BannerType

data class BannerDeepLinkModel(
    val bannerType: BannerType,
    val bannerPrimaryButtonClicked: Boolean = false,
    val bannerSecondaryButtonClicked: Boolean = false
) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by constant name, so on reading BannerType.valueOf throws if the name
        // no longer matches any constant.
        dest.writeString(bannerType.name)
        dest.writeInt(if (bannerPrimaryButtonClicked) 1 else 0)
        dest.writeInt(if (bannerSecondaryButtonClicked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HomePageBannerDeepLinkModel(bannerType=$bannerType, " +
            "bannerPrimaryButtonClicked=$bannerPrimaryButtonClicked, " +
            "bannerSecondaryButtonClicked=$bannerSecondaryButtonClicked)"
    }

    companion object CREATOR : Parcelable.Creator<BannerDeepLinkModel> {
        override fun createFromParcel(parcel: Parcel): BannerDeepLinkModel {
            return BannerDeepLinkModel(
                BannerType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BannerDeepLinkModel?> {
            return arrayOfNulls(size)
        }
    }
}
