/*
 * Models the navigation tabs as a sealed Parcelable hierarchy, each case bound to a view id that
 * getTabId returns. Four cases hold no data and are singleton objects: each writes one marker int,
 * and its creator reads that int back and returns the same object, so identity survives a parcel
 * round trip. Only CheckIn carries state, an optional ObteMexUIModel stored behind a 0/1 presence
 * flag. Each creator must read exactly what its writeToParcel wrote, in the same order, or later
 * reads from a shared parcel drift.
 */
package app.homepage2

import android.os.Parcel
import android.os.Parcelable
import app.obtemex.ObteMexUIModel
import com.renbefen.pegasus.R

/**
 * tabId is a resource id from R.id; it stays private and is exposed only through getTabId.
 */
sealed class NavigationTab(
        private val tabId: Int
) : Parcelable {
    object HomeTab : NavigationTab(R.id.navigationHomeTab) {

        @JvmField
        val CREATOR: Parcelable.Creator<HomeTab> = object : Parcelable.Creator<HomeTab> {
            override fun createFromParcel(source: Parcel): HomeTab {
                // The marker int is read and thrown away only to keep the parcel position aligned
                // with what writeToParcel wrote.
                source.readInt()
                return HomeTab
            }
            override fun newArray(size: Int): Array<HomeTab?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, sFlags: Int) {
            // The value itself is never checked on read; it exists so the write and read sides
            // each consume exactly one int.
            parcel.writeInt(1)
        }
    }

    /**
     * Being a data class, two CheckIn tabs are equal when their uiModel values are equal, and both
     * are equal when no model is set.
     */
    data class CheckIn(val uiModel: ObteMexUIModel? = null) : NavigationTab(R.id.navigationCheckInTab) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CheckIn> = object : Parcelable.Creator<CheckIn> {
                override fun createFromParcel(source: Parcel): CheckIn = CheckIn(
                        uiModel = when {
                            // A flag of 0 means nothing else was written; any other value means
                            // the model's own fields follow immediately and are read by its
                            // creator.
                            source.readInt() == 0 -> null
                            else -> ObteMexUIModel.CREATOR.createFromParcel(source)
                        }
                )

                override fun newArray(size: Int): Array<CheckIn?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, sFlags: Int) {
            when {
                // The presence flag always comes first, so the reader can decide whether to parse
                // a model before touching its fields.
                uiModel == null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    uiModel.writeToParcel(parcel, sFlags)
                }
            }
        }
    }

    object MyFlightsTab : NavigationTab(R.id.navigationMyFlightsTab) {

        @JvmField
        val CREATOR: Parcelable.Creator<MyFlightsTab> = object : Parcelable.Creator<MyFlightsTab> {
            override fun createFromParcel(source: Parcel): MyFlightsTab {
                // The same marker-discarding read as HomeTab, returning the single MyFlightsTab
                // object.
                source.readInt()
                return MyFlightsTab
            }
            override fun newArray(size: Int): Array<MyFlightsTab?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, sFlags: Int) {
            parcel.writeInt(1)
        }
    }

    object MoreOptionsTab : NavigationTab(R.id.navigationMoreOptionsTab) {

        @JvmField
        val CREATOR: Parcelable.Creator<MoreOptionsTab> = object : Parcelable.Creator<MoreOptionsTab> {
            override fun createFromParcel(source: Parcel): MoreOptionsTab {
                // The marker is consumed so the parcel stays aligned, and the single
                // MoreOptionsTab object is returned.
                source.readInt()
                return MoreOptionsTab
            }
            override fun newArray(size: Int): Array<MoreOptionsTab?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, sFlags: Int) {
            parcel.writeInt(1)
        }
    }

    object CampaignsTab : NavigationTab(R.id.navigationCampaignsTab) {

        @JvmField
        val CREATOR: Parcelable.Creator<CampaignsTab> = object : Parcelable.Creator<CampaignsTab> {
            override fun createFromParcel(source: Parcel): CampaignsTab {
                // Reads the marker int written below and returns the single CampaignsTab object.
                source.readInt()
                return CampaignsTab
            }
            override fun newArray(size: Int): Array<CampaignsTab?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, sFlags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Returns the R.id value passed in by each case.
     */
    fun getTabId() = tabId
}
