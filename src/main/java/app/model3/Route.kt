/*
 * Pairs a departure location with an arrival location, built either from the API route DTO or
 * restored from a Parcel.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PortLocation as PortEntryModel
import api.dto.Route as DtoRoute

data class Route(
	val departure: PortEntryModel?,
	val arrival: PortEntryModel?
) : Parcelable {

	/**
	 * Both ends are always wrapped, so a route built from a DTO never has a null departure or
	 * arrival.
	 */
	constructor(route: DtoRoute) : this(
		PortEntryModel(route.departure),
		PortEntryModel(route.arrival)
	)

	/**
	 * Each end is read after its 0/1 presence flag, matching writeToParcel. The two checks are
	 * written differently, but both treat 0 as absent.
	 */
	constructor (parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else PortEntryModel.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() != 0) PortEntryModel.CREATOR.createFromParcel(parcel) else null
	)

	override fun toString(): String = "PgsRoute(departure=$departure, arrival=$arrival)"

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (departure == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			departure.writeToParcel(parcel, flags)
		}
		if (arrival == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			arrival.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object: Parcelable.Creator<Route> {
			override fun createFromParcel(parcel: Parcel): Route = Route(parcel)
			override fun newArray(size: Int): Array<Route?> = arrayOfNulls(size)
		}
	}
}
