/*
 * Describes how a seat is drawn: a status name, whether it takes clicks and is shown, and an ARGB
 * hex color. The companion is both the Parcelable creator and the holder of shared preset
 * statuses. The parcel layout is status, enabled, visible, then color, with each boolean stored as
 * 1 or 0.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import app.flow2.ResourceUtils
import com.renbefen.pegasus.R

/**
 * Only color lacks a default, so every construction must give a color.
 */
data class SeatStatus(val status: String = "Selectable", val enabled: Boolean = true, val visible: Boolean = true,val color : String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (visible) 1 else 0)
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<SeatStatus> {
        /**
         * The presets are built once, when the companion initializes, and each color is fixed to
         * what ResourceUtils returned at that time.
         */
        val occupied =
            SeatStatus(status = "Occupied",
                enabled = true,
                visible = true,
                color = ResourceUtils.getColorHexArgb(R.color.grey600))
        val picked = SeatStatus(status = "Picked",
            enabled = true,
            visible = true,
            color = ResourceUtils.getColorHexArgb(R.color.grey600))
        /**
         * empty is the only preset with both enabled and visible false, so isSeatClickable rejects
         * it. Occupied and prohibited are enabled, so their clicks get through.
         */
        val empty =
            SeatStatus(status = "Empty",
                enabled = false,
                visible = false,
                color = ResourceUtils.getColorHexArgb(R.color.c_00000000))
        val highlighted = SeatStatus(status = "Highlighted",
            enabled = true,
            visible = true,
            color = ResourceUtils.getColorHexArgb(R.color.base))
        val autoAssigned = SeatStatus(status = "AutoAssigned",
            enabled = true,
            visible = true,
            color = ResourceUtils.getColorHexArgb(R.color.base))
        val prohibited =
            SeatStatus(status = "Prohibited",
                enabled = true,
                visible = true,
                color = ResourceUtils.getColorHexArgb(R.color.base))
        val semiSelected =
            SeatStatus(status = "SemiSelected",
                enabled = true,
                visible = true,
                color = ResourceUtils.getColorHexArgb(R.color.neutral_white))
        val preBought =
            SeatStatus(status = "PreBought",
                enabled = true,
                visible = true,
                color = ResourceUtils.getColorHexArgb(R.color.grey200))
        val unselectedPassengerSelected =
            SeatStatus(status = "UnselectedPassengerSelected",
                enabled = true,
                visible = true,
                color = ResourceUtils.getColorHexArgb(R.color.neutral_white))

        override fun createFromParcel(parcel: Parcel): SeatStatus {
            // Fields are read back in write order. Both strings are never null on write, so the !!
            // holds for parcels made by writeToParcel.
            return SeatStatus(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SeatStatus?> {
            return arrayOfNulls(size)
        }
    }
}
