/*
 * Pairs a search selection area with a card type and makes the pair Parcelable by writing both
 * enum names as strings and rebuilding them with valueOf.
 */
package app.areaselection

import android.os.Parcel
import android.os.Parcelable
import app.cards.CardType2
import app.cards.FlexibleSearchSelectionType

data class AreaSelectionPairModel(
    val area: FlexibleSearchSelectionType,
    val type: CardType2
) : Parcelable {

    /**
     * The reads must follow the write order in writeToParcel, area first and then type; a missing
     * string fails at !! and an unknown name makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
        FlexibleSearchSelectionType.valueOf(parcel.readString()!!),
        CardType2.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(area.name)
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<AreaSelectionPairModel> {
        override fun createFromParcel(parcel: Parcel): AreaSelectionPairModel {
            return AreaSelectionPairModel(parcel)
        }

        override fun newArray(size: Int): Array<AreaSelectionPairModel?> {
            return arrayOfNulls(size)
        }
    }
}
