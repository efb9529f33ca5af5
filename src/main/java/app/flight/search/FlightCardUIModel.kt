/*
 * Holds one flight card: an optional header, the flight items on it, a clickable flag and a list
 * of card actions, and carries that state across a Parcel. writeToParcel writes a fixed sequence
 * of ints and nested parcelables. FlightCardCreator reads them back in the same order through each
 * nested type's own CREATOR, so the two sides must change together. Equality and hashing cover all
 * four properties.
 */
package app.flight.search

import android.os.Parcel
import android.os.Parcelable

data class FlightCardUIModel(
    val headerModel: SearchFlightHeaderModel? = null,
    val flightItemModelList: List<SearchFlightItemModel>,
    var clickable: Boolean = true,
    val flightCardActionModelList: List<FlightCardActionModel> = listOf()
) : Parcelable {
    /**
     * Builds a card with no header around a single flight item, with clickable left true and the
     * action list empty.
     */
    constructor(flightItemModel: SearchFlightItemModel) : this(
        headerModel = null,
        flightItemModelList = listOf(flightItemModel)
    )

    class FlightCardCreator : Parcelable.Creator<FlightCardUIModel> {
        override fun createFromParcel(parcel: Parcel): FlightCardUIModel {
            return FlightCardUIModel(
                headerModel = if (parcel.readInt() == 0) null else SearchFlightHeaderModel.CREATOR.createFromParcel(
                    parcel
                ),
                flightItemModelList = arrayListOf<SearchFlightItemModel>().apply {
                    // The count is read once when the range is built, so a written size of 3 reads
                    // exactly three items before the clickable flag.
                    for (i in 0 until parcel.readInt()) {
                        val flightItemModel = SearchFlightItemModel.CREATOR.createFromParcel(parcel)
                        add(flightItemModel)
                    }
                },
                clickable = parcel.readInt() != 0,
                flightCardActionModelList = arrayListOf<FlightCardActionModel>().apply {
                    for (i in 0 until parcel.readInt()) {
                        val action = FlightCardActionModel.CREATOR.createFromParcel(parcel)
                        add(action)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FlightCardUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCardUIModel> = FlightCardCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether a header follows, so the reader skips it when the header
        // is null.
        if (headerModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            headerModel.writeToParcel(dest, flags)
        }
        dest.writeInt(flightItemModelList.size)
        for (flightItemModel in flightItemModelList)
            flightItemModel.writeToParcel(dest, flags)

        dest.writeInt(if (clickable) 1 else 0)

        // Lists are written with their size first, so an empty list writes only a 0.
        dest.writeInt(flightCardActionModelList.size)
        for (action in flightCardActionModelList)
            action.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightCardUIModel) return false

        if (headerModel != other.headerModel) return false
        // Lists compare element by element, so the order of flights and of actions affects
        // equality.
        if (flightItemModelList != other.flightItemModelList) return false
        // clickable is mutable, so this check and hashCode follow its value at the time of the
        // call.
        if (clickable != other.clickable) return false
        if (flightCardActionModelList != other.flightCardActionModelList) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null header the nullable hashCode extension yields 0.
        var result = headerModel.hashCode()
        result = 31 * result + flightItemModelList.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + flightCardActionModelList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSFlightCardUIModel(headerModel=$headerModel, flightItemModelList=$flightItemModelList, clickable=$clickable, flightCardActionModelList=$flightCardActionModelList)"
    }
}
