/*
 * Holds an optional integer flow as view state and writes it to and reads it from an Android
 * Parcel, putting an int presence flag before the value so that null survives the round trip.
 */
package app.membership.profile

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class PassportParams(var flow: Int? = null) : ViewStateHolder<PassportView>(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val flow = this.flow
        // presence flag first, then the value
        if (flow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flow)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportParams> = PassportParamsCreator()
    }

    class PassportParamsCreator : Parcelable.Creator<PassportParams> {
        override fun createFromParcel(parcel: Parcel): PassportParams {
            // Reads the presence flag first: zero gives null, and any other value means the next
            // int is the flow, matching the order in writeToParcel.
            return PassportParams(
                    flow = if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PassportParams?> {
            return arrayOfNulls(size)
        }

    }

}
