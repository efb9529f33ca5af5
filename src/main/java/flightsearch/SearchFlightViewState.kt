/*
 * Holds the search screen's port selections and flags across view changes and saves them to a
 * Parcel. Each nullable port model is written as a 0/1 presence flag followed, when 1, by its own
 * parcel data, and createFromParcel reads the same sequence back.
 */
package flightsearch

import android.os.Parcel
import android.os.Parcelable
import app.port.model.PortContentUIModel
import viewbase.ViewStateHolder

data class SearchFlightViewState(var departurePortContentUIModel: PortContentUIModel? = null,
                                 var returnPortContentUIModel: PortContentUIModel? = null,
                                 var editingFromPortField: Boolean = true,
                                 var deepLinkStateShown: Boolean = false) : ViewStateHolder<SearchFlightView>(), Parcelable {

    /**
     * After the base class handles detachment, the view is given the stored departure and return
     * port contents again.
     */
    override fun onViewDetached(view: SearchFlightView, retained: Boolean) {
        super.onViewDetached(view, retained)

        view.updatePortContents(departurePortContentUIModel, returnPortContentUIModel)
    }

    override fun describeContents(): Int = 0

    /**
     * A flag precedes each model so the reader knows whether to call PortContentUIModel.CREATOR;
     * without it a null model would throw off every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val departurePortContentModel = this.departurePortContentUIModel
        if (departurePortContentModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            departurePortContentModel.writeToParcel(parcel, flags)
        }

        val returnPortContentModel = this.returnPortContentUIModel
        if (returnPortContentModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            returnPortContentModel.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (editingFromPortField) 1 else 0)
        parcel.writeInt(if (deepLinkStateShown) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SearchFlightViewState> {
        /**
         * Arguments are evaluated in order, so each readInt consumes the matching presence flag
         * before the model's own data is read.
         */
        override fun createFromParcel(parcel: Parcel): SearchFlightViewState = SearchFlightViewState(
                departurePortContentUIModel = if (parcel.readInt() == 0) null else PortContentUIModel.CREATOR.createFromParcel(parcel),
                returnPortContentUIModel = if (parcel.readInt() == 0) null else PortContentUIModel.CREATOR.createFromParcel(parcel),
                editingFromPortField = parcel.readInt() != 0,
                deepLinkStateShown = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SearchFlightViewState?> = arrayOfNulls(size)
    }
}
