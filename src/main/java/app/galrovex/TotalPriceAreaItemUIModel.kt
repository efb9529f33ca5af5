/*
 * Holds the total-price row of a dialog: a label, a price string that is already formatted, and
 * the row's margin, which is also passed to WarningListItem. Equality, hashing and parcelling all
 * use the same three fields.
 */
package app.galrovex

import android.os.Parcel
import android.os.Parcelable
import app.cards.CustomMargin

class TotalPriceAreaItemUIModel(
    val labelText: String,
    val price: String,
    override val margin: CustomMargin
) : WarningListItem(6, margin), Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotalPriceAreaItemUIModel) return false

        if (labelText != other.labelText) return false
        if (price != other.price) return false
        if (margin != other.margin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = labelText.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + margin.hashCode()
        return result
    }

    override fun toString(): String {
        return "TotalPriceAreaItemUIModel(" +
                "labelText=$labelText, " +
                "price=$price, "+
                "margin=$margin"+
                ")"
    }

    /**
     * Writes labelText, then price, then the margin through CustomMargin's own writeToParcel.
     * createFromParcel reads them back in that order and hands the rest of the parcel to
     * CustomMargin.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(labelText)
        writeString(price)
        margin.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalPriceAreaItemUIModel> {
            // Both strings are non-null when writeToParcel writes them, so the !! holds for
            // parcels it produced.
            override fun createFromParcel(parcel: Parcel) = TotalPriceAreaItemUIModel(
                labelText = parcel.readString()!!,
                price = parcel.readString()!!,
                margin = CustomMargin.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<TotalPriceAreaItemUIModel>(size)
        }
    }
}
