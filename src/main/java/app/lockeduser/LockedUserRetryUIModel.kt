/*
 * Carries block details, an image resource and a cancellable flag in a form that can be put into a
 * Bundle or Intent through Parcelable.
 */
package app.lockeduser

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.renbefen.pegasus.R

import app.model3.VerificationBlockDetails

data class LockedUserRetryUIModel(
    val blockDetails: VerificationBlockDetails,
    val onAction: (() -> Unit)? = null,
    @DrawableRes val imageResId: Int = R.drawable.ic_info_large,
    val isCancellable: Boolean = true,
) : Parcelable {

    override fun describeContents() = 0

    // onAction is not written; it comes back as null after unparcelling.
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The read order in createFromParcel must match this write order: block details, image id,
        // then the flag.
        dest.writeParcelable(blockDetails, flags)
        dest.writeInt(imageResId)
        // The boolean is stored as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isCancellable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LockedUserRetryUIModel> {
        override fun createFromParcel(source: Parcel): LockedUserRetryUIModel {
            // The non-null assertion throws if the parcel yields no block details.
            return LockedUserRetryUIModel(
                blockDetails = source.readParcelable(LockedUserRetryUIModel::class.java.classLoader)!!,
                imageResId = source.readInt(),
                isCancellable = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LockedUserRetryUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
