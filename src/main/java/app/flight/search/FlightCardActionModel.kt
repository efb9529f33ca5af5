/*
 * Carries a text model and an integer action id across Android parcels; the parcel constructor
 * reads the text model first and then the id, the same order writeToParcel writes them, so both
 * must change together.
 */
package app.flight.search

import android.os.Parcel
import android.os.Parcelable
import app.cards.TextViewUIModel

data class FlightCardActionModel(
    val textViewUIModel: TextViewUIModel,
    val actionId: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        TextViewUIModel.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The text model is written inline with no class marker, which is why the reader calls
        // TextViewUIModel.CREATOR directly rather than readParcelable.
        textViewUIModel.writeToParcel(parcel, flags)
        parcel.writeInt(actionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightCardActionModel> {
        override fun createFromParcel(parcel: Parcel): FlightCardActionModel {
            return FlightCardActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightCardActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
