/*
 * Parcelable screen model for the barcode list, written and read by hand. writeToParcel and
 * createFromParcel must keep the same field order: the item count and items, segmentId, an
 * announcement presence flag with its data, then four flags as ints.
 */
package zenvalor

import android.os.Parcel
import android.os.Parcelable
import announcement.FlightStatusAnnouncement

data class ZenvaLorListUiModel(

    val uiModelList: List<BarcodeDetails>,

    val segmentId: String,

    val announcement: FlightStatusAnnouncement? = null,

    val fromOfflineMode: Boolean = false,

    val fromDeeplink: Boolean = false,

    val barcodeSmsAllowed: Boolean = false,

    val barcodeEmailAllowed: Boolean = true,

    ) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(uiModelList.size)
            uiModelList.forEach {
                it.writeToParcel(dest, flags)
            }

            writeString(segmentId)

            // A 0 or 1 marker comes first so the reader knows whether announcement data follows.
            if (announcement == null) {
                writeInt(0)
            } else {
                writeInt(1)
                announcement.writeToParcel(dest, flags)
            }

            // Booleans are stored as 1 or 0, and the reader maps any nonzero value to true.
            writeInt(if (fromOfflineMode) 1 else 0)
            writeInt(if (fromDeeplink) 1 else 0)
            writeInt(if (barcodeSmsAllowed) 1 else 0)
            writeInt(if (barcodeEmailAllowed) 1 else 0)
        }
    }


    companion object CREATOR : Parcelable.Creator<ZenvaLorListUiModel> {

        override fun createFromParcel(parcel: Parcel): ZenvaLorListUiModel = ZenvaLorListUiModel(

            ArrayList<BarcodeDetails>().apply {
                // The count written first sets how many BarcodeDetails are read back. Zero gives
                // an empty list.
                val size = parcel.readInt()

                for (i in 0 until size) {
                    val item = BarcodeDetails.CREATOR.createFromParcel(parcel)
                    add(item)
                }
            },

            parcel.readString()!!,

            if (parcel.readInt() == 0) null else FlightStatusAnnouncement.CREATOR.createFromParcel(parcel),

            parcel.readInt() != 0,

            parcel.readInt() != 0,

            parcel.readInt() != 0,

            parcel.readInt() != 0,
        )

        /**
         * Array elements start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ZenvaLorListUiModel>(size)
    }
}
