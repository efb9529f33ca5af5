/*
 * Holds one onboarding page's Lottie JSON text, info text and an optional measure-button listener.
 * It writes them to a Parcel and reads them back by hand.
 */
package app.luggage.onboarding

import android.os.Parcel
import android.os.Parcelable

data class LuggageMeasurementOnboardingItemUiModel(
    val lottieAnimationJsonText: String,
    val info: String,
    val startMeasureButtonClickListener: MeasureButtonClickListener? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lottieAnimationJsonText)
        dest.writeString(info)
        dest.writeParcelable(startMeasureButtonClickListener, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LuggageMeasurementOnboardingItemUiModel> {
        /**
         * Reads fields in the same order writeToParcel writes them. Both strings must be non-null
         * or the !! throws, while a null listener comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): LuggageMeasurementOnboardingItemUiModel {
            return LuggageMeasurementOnboardingItemUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(LuggageMeasurementOnboardingItemUiModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LuggageMeasurementOnboardingItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
