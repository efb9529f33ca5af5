/*
 * Groups the SSR option rows of one passenger with a display name, an optional PRM type and an
 * infant flag, and parcels them by hand. infoMessage picks the hint text shown for the passenger.
 * clearPurchases turns off buying on every row in place. The Parcel format writes the row count
 * before the rows so the reader knows how many to read, then prmType and the infant flag, and
 * createFromParcel reads them back in that order.
 */
package app.ssr.torrenor

import android.os.Parcel
import android.os.Parcelable
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings

data class TorreNorSsrModel(
    val displayName: String,
    val ssrList: List<TorreNorSsrItemModel>,
    val prmType: String? = null,
    val isInfant: Boolean = false
) : Parcelable {

    /**
     * The infant flag takes precedence: an infant with prmType "WCHR" still gets the infant
     * message. A null or empty prmType gives null.
     */
    val infoMessage: CharSequence?
        get() = when {
            isInfant -> LocalizedStrings.getString(R.string.torreNor_torreNor_ssrArea_infantInfo_message)
            prmType.isNullOrEmpty() -> null
            else -> {
                // Each of the three known codes maps to its own string; any other code puts "**"
                // into the PRM message.
                val prmTypeStr = when (prmType) {
                    "WCHR" -> LocalizedStrings.getString(R.string.torreNor_torreNor_ssrPrm_option1_message)
                    "WCHS" -> LocalizedStrings.getString(R.string.torreNor_torreNor_ssrPrm_option2_message)
                    "WCHC" -> LocalizedStrings.getString(R.string.torreNor_torreNor_ssrPrm_option3_message)
                    else -> "**"
                }
                LocalizedStrings.getString(R.string.torreNor_torreNor_ssrPrm_message, prmTypeStr)
            }
        }

    /**
     * This mutates the row objects themselves, so anything sharing them sees the change, for
     * example a copy() of this model, which keeps the same list.
     */
    fun clearPurchases() {
        ssrList.forEach {
            it.purchaseEnabled = false
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        // The count comes first so the reader can loop the right number of times before it reaches
        // prmType.
        dest.writeInt(ssrList.size)
        ssrList.forEach {
            it.writeToParcel(dest, flags)
        }
        // writeString accepts null, so a null prmType comes back as null.
        dest.writeString(prmType)
        dest.writeInt(if (isInfant) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorreNorSsrModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TorreNorSsrModel> {
        override fun createFromParcel(parcel: Parcel): TorreNorSsrModel {
            val displayName = parcel.readString()!!
            // The count presizes the list and bounds the loop; with a count of 0, no rows are read
            // and the reader goes straight to prmType.
            val count = parcel.readInt()
            return TorreNorSsrModel(
                displayName,
                ArrayList<TorreNorSsrItemModel>(count).apply {
                    repeat(count) {
                        add(TorreNorSsrItemModel.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TorreNorSsrModel?> {
            return arrayOfNulls(size)
        }
    }
}
