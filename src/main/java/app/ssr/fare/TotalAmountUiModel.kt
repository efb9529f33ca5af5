/*
 * Mutable, parcelable state for the total-amount bar: expansion, visibility, action text, amount
 * and currency and point flags. Equality and hashing are written by hand over all nine properties.
 * update merges non-null arguments into the same instance. The creator rebuilds the model by
 * reading fields in exactly the order writeToParcel writes them, with booleans stored as 1 or 0
 * ints.
 */
package app.ssr.fare

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount

/**
 * Defaults describe a collapsed, hidden bar with no amount but expandable, with currency selection
 * and shadow on.
 */
class TotalAmountUiModel(
    var expanded: Boolean = false,
    var totalAmountVisible: Boolean = false,
    var actionText: String = "",
    var amount: FareAmount? = null,
    var currencySelectionEnabled: Boolean = true,
    var expandable: Boolean = true,
    var pointViewVisible: Boolean = false,
    var pointSwitchVisible: Boolean = false,
    var displayShadow: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A plain class gets only identity equality, so this compares every property; amount uses
     * FareAmount's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotalAmountUiModel) return false

        if (expanded != other.expanded) return false
        if (totalAmountVisible != other.totalAmountVisible) return false
        if (actionText != other.actionText) return false
        if (amount != other.amount) return false
        if (currencySelectionEnabled != other.currencySelectionEnabled) return false
        if (expandable != other.expandable) return false
        if (pointViewVisible != other.pointViewVisible) return false
        if (pointSwitchVisible != other.pointSwitchVisible) return false
        if (displayShadow != other.displayShadow) return false

        return true
    }

    /**
     * Uses the usual 31 multiplier chain over the same fields as equals, with a null amount
     * counting as 0; both must change together.
     */
    override fun hashCode(): Int {
        var result = expanded.hashCode()
        result = 31 * result + totalAmountVisible.hashCode()
        result = 31 * result + actionText.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + currencySelectionEnabled.hashCode()
        result = 31 * result + expandable.hashCode()
        result = 31 * result + pointViewVisible.hashCode()
        result = 31 * result + pointSwitchVisible.hashCode()
        result = 31 * result + displayShadow.hashCode()
        return result
    }

    override fun toString(): String {
        return "TotalAmountUIModel(expanded=$expanded, " +
            "totalAmountVisible=$totalAmountVisible, " +
            "actionText=$actionText, " +
            "amount=$amount, " +
            "currencySelectionEnabled=$currencySelectionEnabled, " +
            "expandable=$expandable, " +
            "pointViewVisible=$pointViewVisible, " +
            "pointSwitchVisible=$pointSwitchVisible, " +
            "displayShadow=$displayShadow)"
    }

    /**
     * Null means keep the current value, e.g. update(expanded = true) changes only expanded; for
     * that reason amount can never be set back to null here.
     */
    fun update(
        expanded: Boolean? = null,
        totalAmountVisible: Boolean? = null,
        actionText: String? = null,
        amount: FareAmount? = null,
        currencySelectionEnabled: Boolean? = null,
        expandable: Boolean? = null,
        pointViewVisible: Boolean? = null,
        pointSwitchVisible: Boolean? = null,
        displayShadow: Boolean? = null
    ): TotalAmountUiModel {
        this.expanded = expanded ?: this.expanded
        this.totalAmountVisible = totalAmountVisible ?: this.totalAmountVisible
        this.actionText = actionText ?: this.actionText
        this.amount = amount ?: this.amount
        this.currencySelectionEnabled = currencySelectionEnabled ?: this.currencySelectionEnabled
        this.expandable = expandable ?: this.expandable
        this.pointViewVisible = pointViewVisible ?: this.pointViewVisible
        this.pointSwitchVisible = pointSwitchVisible ?: this.pointSwitchVisible
        this.displayShadow = displayShadow ?: this.displayShadow

        // Returns this, so every holder of the instance sees the change, and equals and hashCode
        // results shift after the call.
        return this
    }

    /**
     * Any field added or reordered here must be mirrored in createFromParcel, or all later reads
     * misalign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (expanded) 1 else 0)
        parcel.writeInt(if (totalAmountVisible) 1 else 0)
        // actionText is non-null, so the creator's non-null assertion on readString holds for
        // parcels written here.
        parcel.writeString(actionText)
        parcel.writeParcelable(amount, flags)
        parcel.writeInt(if (currencySelectionEnabled) 1 else 0)
        parcel.writeInt(if (expandable) 1 else 0)
        parcel.writeInt(if (pointViewVisible) 1 else 0)
        parcel.writeInt(if (pointSwitchVisible) 1 else 0)
        parcel.writeInt(if (displayShadow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalAmountUiModel> = TotalAmountUiModelCreator()
    }
}

class TotalAmountUiModelCreator : Parcelable.Creator<TotalAmountUiModel> {
    override fun createFromParcel(source: Parcel): TotalAmountUiModel {
        return TotalAmountUiModel(
            expanded = source.readInt() != 0,
            totalAmountVisible = source.readInt() != 0,
            actionText = source.readString()!!,
            amount = source.readParcelable(TotalAmountUiModel::class.java.classLoader),
            currencySelectionEnabled = source.readInt() != 0,
            expandable = source.readInt() != 0,
            pointViewVisible = source.readInt() != 0,
            pointSwitchVisible = source.readInt() != 0,
            displayShadow = source.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<TotalAmountUiModel?> {
        return arrayOfNulls(size)
    }
}
