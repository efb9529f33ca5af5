/*
 * Parcelable holder for one passenger index, written to and read back from a Parcel as a single
 * int.
 */
package checkin.passenger

import android.os.Parcel
import android.os.Parcelable

data class PassengerInfoModel(
        val passengerIndex: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CheckinPassengerInfoFormUIModel(" +
                "passengerIndex=$passengerIndex)"
    }

    /**
     * Must stay in step with createFromParcel, which reads back exactly this one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.passengerIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerInfoModel> = PassengerInfoCreator()
    }

    class PassengerInfoCreator : Parcelable.Creator<PassengerInfoModel> {
        override fun createFromParcel(source: Parcel): PassengerInfoModel {
            return PassengerInfoModel(source.readInt())
        }

        override fun newArray(size: Int): Array<PassengerInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
