/*
 * Describes a toolbar's title, background colour, back-button flag and up to two actions, and
 * parcels them by hand in a fixed order that createFromParcel reads back identically.
 */
package app.mvp.presenter

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.toArgb
import app.theme.ColorPalette

/**
 * Defaults give no title, the palette's red converted to an ARGB int, a visible back button and no
 * actions.
 */
data class ToolbarModel(val title: String? = null, val backgroundColor: Int = ColorPalette.red.toArgb(), val displayBack: Boolean = true, val toolbarPrimaryActionType: ToolbarActionType? = null, val toolbarSecondaryActionType: ToolbarActionType? = null) : Parcelable {

    override fun toString(): String {
        return "PGSToolbarModel(title=$title, backgroundColor=$backgroundColor, displayBack=$displayBack, toolbarPrimaryActionType=$toolbarPrimaryActionType, toolbarSecondaryActionType=$toolbarSecondaryActionType)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(backgroundColor)
        dest.writeInt(if (displayBack) 1 else 0)
        dest.writeParcelable(toolbarPrimaryActionType, flags)
        dest.writeParcelable(toolbarSecondaryActionType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToolbarModel> {
        override fun createFromParcel(parcel: Parcel): ToolbarModel {
            // Both actions are read with this class's class loader, and displayBack is true for
            // any non-zero int.
            return ToolbarModel(parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readParcelable(ToolbarModel::class.java.classLoader), parcel.readParcelable(ToolbarModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ToolbarModel?> {
            return arrayOfNulls(size)
        }
    }

}
