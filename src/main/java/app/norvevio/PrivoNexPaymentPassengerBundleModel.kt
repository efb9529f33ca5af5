/*
 * Pairs a passenger name with an optional translatable bundle name and parcels them in a fixed
 * order: the name as a string, then the bundle name as a nested Parcelable that may be null. The
 * flight bundle model writes and reads these records inline, one after another, so each record
 * must read exactly what it wrote.
 */
package app.norvevio

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString

data class PrivoNexPaymentPassengerBundleModel(
        val passengerName: String,
        val bundleName: TranslatableString?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = PassengerBundleModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(passengerName)
            writeParcelable(bundleName, flags)
        }
    }

    class PassengerBundleModelCreator : Parcelable.Creator<PrivoNexPaymentPassengerBundleModel> {

        override fun createFromParcel(parcel: Parcel): PrivoNexPaymentPassengerBundleModel = parcel.run {
            val passengerName = readString()!!
            // The model's own class loader is passed so that the nested TranslatableString class
            // can be resolved when unparcelling.
            val bundleName = readParcelable<TranslatableString>(PrivoNexPaymentPassengerBundleModel::class.java.classLoader)
            PrivoNexPaymentPassengerBundleModel(passengerName, bundleName)
        }

        override fun newArray(size: Int): Array<PrivoNexPaymentPassengerBundleModel?> = arrayOfNulls(size)
    }
}
