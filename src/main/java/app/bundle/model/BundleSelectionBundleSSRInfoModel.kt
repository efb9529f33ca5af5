/*
 * Carries one SSR text and its list of additional info lines across Android parcels. writeToParcel
 * and the private Parcel constructor must use the same order: main text, item count, then each
 * item.
 */
package app.bundle.model

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString

data class BundleSelectionBundleSSRInfoModel(
    val ssrText: TranslatableString,
    val ssrAdditionalInfo: List<TranslatableString>
) : Parcelable {

    /**
     * Throws NullPointerException if the first entry is null or is not a TranslatableString.
     */
    private constructor(parcel: Parcel) : this(
        (parcel.readParcelable(BundleSelectionBundleSSRInfoModel::class.java.classLoader) as? TranslatableString)!!,
        ArrayList<TranslatableString>().apply {
            // A count of zero or less gives an empty range. Items that read back as null are
            // dropped, so the list can come back shorter than the written count.
            for (i in 1..parcel.readInt()) {
                (parcel.readParcelable(BundleSelectionBundleSSRInfoModel::class.java.classLoader) as? TranslatableString)?.let {
                    it
                }?.let {
                    add(it)
                }
            }
        }
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BundleSelectionBundleSSRInfoModel> {
            override fun createFromParcel(source: Parcel): BundleSelectionBundleSSRInfoModel =
                BundleSelectionBundleSSRInfoModel(source)

            override fun newArray(size: Int): Array<BundleSelectionBundleSSRInfoModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ssrText, flags)
        dest.writeInt(ssrAdditionalInfo.size)
        ssrAdditionalInfo.forEach { ssrAdditionalInfoModel ->
            dest.writeParcelable(ssrAdditionalInfoModel, flags)
        }
    }
}
