/*
 * Holds one SSR option row and writes it to a Parcel by hand. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order, one by one. Booleans
 * travel as 0/1 ints. The nullable informationAreaText sits behind a 0/1 marker int, and
 * propertyHighlight is written as its enum name. Adding, removing or reordering a field means
 * changing both methods together.
 */
package app.ssr.torrenor

import android.os.Parcel
import android.os.Parcelable
import app.model3.SsrType2 as SsrType
import pegasus.parametric.text.ParametricLocalizedTextModel

/**
 * purchaseEnabled is a var so that TorreNorSsrModel.clearPurchases can switch it off in
 * place.
 */
data class TorreNorSsrItemModel(
    val ssrType: SsrType,
    val property: String,
    var purchaseEnabled: Boolean,
    val isActiveFlight: Boolean,
    val informationAreaText: ParametricLocalizedTextModel? = null,
    val refundEnabled: Boolean = false,
    val buttonType: String = "SSR_ADD",
    val isInsurance: Boolean = false,
    val ssrCode: String = "",
    val propertyHighlight: PropertyHighlight = PropertyHighlight.NONE
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ssrType, flags)
        dest.writeString(property)
        // Written as 1 or 0 and read back as != 0, so any nonzero int reads as true.
        dest.writeInt(if (purchaseEnabled) 1 else 0)
        dest.writeInt(if (isActiveFlight) 1 else 0)
        // A 0 marker means no text. A 1 marker is followed by the text model's own fields, which
        // are read back with its CREATOR.
        if (informationAreaText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            informationAreaText.writeToParcel(dest, flags)
        }
        dest.writeInt(if (refundEnabled) 1 else 0)
        dest.writeString(buttonType)
        dest.writeInt(if (isInsurance) 1 else 0)
        dest.writeString(ssrCode)
        // Stored by name, so on read valueOf throws for any name that is not one of the enum's
        // constants.
        dest.writeString(propertyHighlight.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorreNorSsrItemModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TorreNorSsrItemModel> {
        override fun createFromParcel(parcel: Parcel): TorreNorSsrItemModel {
            // Reads in exactly the write order. The !! calls throw if ssrType or any non-null
            // string comes back null.
            return TorreNorSsrItemModel(
                parcel.readParcelable<SsrType>(TorreNorSsrItemModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                PropertyHighlight.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TorreNorSsrItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
