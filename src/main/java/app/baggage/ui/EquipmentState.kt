/*
 * Models the three equipment states of a baggage item: selected equipment, equipment that can be
 * added, and no equipment available. The two list states write a count followed by each item as a
 * parcelable. Each creator reads that layout back into a fresh list. The unavailable state parcels
 * only its message. Each state exposes its creator as a static CREATOR field through a companion
 * object.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbefen.pegasus.R
import brirelia.PGSBrireLia as BrireLia

/**
 * Both values default to null. NotAvailableState keeps them null, while the list states set an
 * edit or plus icon with a matching label.
 */
sealed class EquipmentState(
    @DrawableRes val addEditIcon: Int? = null,
    @StringRes val addEditLabel: Int? = null
) : BaggageItem() {
    data class AvailableSelectedState(
        val selectedEquipmentList: List<BrireLia>
    ) : EquipmentState(
        addEditIcon = R.drawable.v2_ic_line_tiny_edit,
        addEditLabel = R.string.ssr_equipment_add_edit_button
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The layout is a count followed by each item. createFromParcel reads that count and
            // then that many items as parcelables, so the item's write and read
            // must stay in step.
            dest.writeInt(selectedEquipmentList.size)

            for (item in selectedEquipmentList) {
                dest.writeParcelable(item, flags)
            }
        }

        class AvailableSelectedStateCreator :
            Parcelable.Creator<AvailableSelectedState> {
            override fun createFromParcel(parcel: Parcel): AvailableSelectedState? {
                // A count of 0 yields an empty list; otherwise the loop reads exactly that many
                // entries.
                val size = parcel.readInt()
                val equipmentList = mutableListOf<BrireLia>()

                for (i in 0 until size) {
                    // A null entry read here throws through !!, so the list never holds gaps.
                    equipmentList.add(parcel.readParcelable<BrireLia>(BrireLia::class.java.classLoader)!!)
                }

                return AvailableSelectedState(equipmentList)
            }

            override fun newArray(size: Int): Array<AvailableSelectedState?>? {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR = AvailableSelectedStateCreator()
        }
    }

    /**
     * Holds equipment that can still be added, shown with the plus icon and add label.
     */
    data class AvailableEmptyState(
        val availableEquipmentList: List<BrireLia>
    ) : EquipmentState(
        addEditIcon = R.drawable.v2_ic_line_x_small_plus,
        addEditLabel = R.string.ssr_equipment_add_button
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same count-then-items layout as AvailableSelectedState, and
            // AvailableEmptyStateCreator reads it back the same way.
            dest.writeInt(this.availableEquipmentList.size)
            for (item in availableEquipmentList) {
                dest.writeParcelable(item, flags)
            }
        }

        class AvailableEmptyStateCreator : Parcelable.Creator<AvailableEmptyState> {
            override fun createFromParcel(parcel: Parcel): AvailableEmptyState? {
                val size = parcel.readInt()
                val equipmentList = mutableListOf<BrireLia>()

                for (i in 0 until size) {
                    equipmentList.add(parcel.readParcelable<BrireLia>(BrireLia::class.java.classLoader)!!)
                }

                return AvailableEmptyState(equipmentList)
            }

            override fun newArray(size: Int): Array<AvailableEmptyState?>? {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR = AvailableEmptyStateCreator()
        }
    }

    data class NotAvailableState(
        val notAvailableMessage: String
    ) : EquipmentState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The creator reads this single string back and fails through !! if it comes back
            // null.
            dest.writeString(notAvailableMessage)
        }

        class NotAvailableStateCreator : Parcelable.Creator<NotAvailableState> {
            override fun createFromParcel(parcel: Parcel): NotAvailableState? {
                val message = parcel.readString()!!
                return NotAvailableState(message)
            }

            override fun newArray(size: Int): Array<NotAvailableState?>? {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = NotAvailableStateCreator()
        }
    }
}
