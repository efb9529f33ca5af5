/*
 * Bundles the home page's start-up and navigation inputs into one Parcelable: login flags,
 * deep-link targets, a pending flight search, the initial tab and extra data. writeToParcel and
 * CREATOR.createFromParcel encode the fields in constructor order, so both must change together,
 * because a field added on one side only shifts every later read. Nullable custom objects are
 * written as an int presence marker (0 absent, 1 present) followed by the object's own fields. The
 * tab and menu item go through Parcel's built-in parcelable handling instead.
 */
package app.homepage2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.analytics.events.EventActionSource
import com.lorberix.mea.pegasus.ui.home.HomeMenuItem
import com.lorberix.mea.pegasus.ui.modularupdate.ModularUpdateErrorType
import flightsearch.SearchFlightModel
import kotlinx.parcelize.parcelableCreator

data class HomePageUiModel(
    val login: Boolean = false,
    val loginEventActionSource: EventActionSource? = null,
    val bannerDeepLinkModel: BannerDeepLinkModel? = null,
    val deeplinkRedirection: NavigationTab? = null,
    val directRedirection: HomeMenuItem? = null,
    val sendSignupEvent: Boolean = false,
    val modularUpdateErrorType: ModularUpdateErrorType? = null,
    val uncaughtException: Throwable? = null,
    val retriggerSearch: Boolean = false,
    val searchFlightModel: SearchFlightModel? = null,
    val fromBoardingPassShortcut: Boolean = false,
    val shouldTriggerPlayStoreDialog: Boolean = false,
    val initialTabIndex: Int = HomeTab.HOME.index,
    val initialData: Bundle? = null,
    val fromWidgetClick: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (login) 1 else 0)
        // Presence marker: 0 means null and nothing follows, 1 means the source's own fields
        // follow, read back by EventActionSource.CREATOR.
        if (loginEventActionSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loginEventActionSource.writeToParcel(dest, flags)
        }
        if (bannerDeepLinkModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bannerDeepLinkModel.writeToParcel(dest, flags)
        }
        // writeParcelable records the class name and handles null itself, so no presence marker is
        // needed here.
        dest.writeParcelable(deeplinkRedirection, flags)
        dest.writeParcelable(directRedirection, flags)
        dest.writeInt(if (sendSignupEvent) 1 else 0)
        if (modularUpdateErrorType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            modularUpdateErrorType.writeToParcel(dest, flags)
        }
        // A Throwable is Serializable, so the exception is sent with Java serialization, and a
        // null written here reads back as null.
        dest.writeSerializable(uncaughtException)
        dest.writeInt(if (retriggerSearch) 1 else 0)
        if (searchFlightModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            searchFlightModel.writeToParcel(dest, flags)
        }
        dest.writeInt(if (fromBoardingPassShortcut) 1 else 0)
        dest.writeInt(if (shouldTriggerPlayStoreDialog) 1 else 0)
        dest.writeInt(initialTabIndex)
        // writeBundle handles null itself, and readBundle resolves any parcelables inside with
        // this class's loader.
        dest.writeBundle(initialData)
        dest.writeInt(if (fromWidgetClick) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HomePageUIModel(login=$login, loginEventActionSource=$loginEventActionSource, " +
            "bannerDeepLinkModel=$bannerDeepLinkModel, deeplinkRedirection=$deeplinkRedirection, " +
            "directRedirection=$directRedirection, sendSignupEvent=$sendSignupEvent, " +
            "modularUpdateErrorType=$modularUpdateErrorType, uncaughtException=$uncaughtException, " +
            "retriggerSearch=$retriggerSearch, searchFlightModel=$searchFlightModel, " +
            "fromBoardingPassShortcut=$fromBoardingPassShortcut, " +
            "shouldTriggerPlayStoreDialog=$shouldTriggerPlayStoreDialog, initialTabIndex=$initialTabIndex, " +
            "initialData=$initialData, fromWidgetClick=$fromWidgetClick)"
    }

    companion object CREATOR : Parcelable.Creator<HomePageUiModel> {
        override fun createFromParcel(parcel: Parcel): HomePageUiModel {
            // Reads must mirror writeToParcel exactly. Each takeIf { it != 0 } consumes the
            // presence marker, and the nested object is read only when that marker was nonzero.
            // Example: a model with only login = true writes 1, 0, 0 first, so login reads true
            // and the next two markers are 0, which skips both nested creators.
            return HomePageUiModel(
                parcel.readInt() != 0,
                parcel.readInt().takeIf { it != 0 }?.let { EventActionSource.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { BannerDeepLinkModel.CREATOR.createFromParcel(parcel) },
                parcel.readParcelable<NavigationTab>(HomePageUiModel::class.java.classLoader),
                parcel.readParcelable<HomeMenuItem>(HomePageUiModel::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt().takeIf { it != 0 }?.let {
                    // parcelableCreator looks up the Parcelable.Creator of ModularUpdateErrorType
                    // at runtime, so it reads that type's fields without naming its CREATOR.
                    parcelableCreator<ModularUpdateErrorType>().createFromParcel(
                        parcel
                    )
                },
                parcel.readSerializable() as Throwable?,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) SearchFlightModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readBundle(HomePageUiModel::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomePageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
