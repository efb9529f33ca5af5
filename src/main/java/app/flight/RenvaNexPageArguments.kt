/*
 * Parcelable page arguments: a header-image flag and a list of flight segments. writeToParcel puts
 * the flag, then the list size, then each segment as a nested Parcelable, and createFromParcel
 * reads them back in that same order.
 */
package app.flight

import android.os.Parcel
import android.os.Parcelable

data class RenvaNexPageArguments(
    val displayHeaderImage: Boolean,
    val segmentArgumentsList: List<FlightSegment>,
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(if (displayHeaderImage) 1 else 0)
        // The size goes first so the reader knows how many entries follow; an empty list writes
        // only 0.
        dest.writeInt(segmentArgumentsList.size)
        segmentArgumentsList.forEach { segmentArguments -> dest.writeParcelable(segmentArguments, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenvaNexPageArguments> = RenvaNexPageArgumentsCreator()
    }

    private class RenvaNexPageArgumentsCreator : Parcelable.Creator<RenvaNexPageArguments> {
        override fun createFromParcel(parcel: Parcel): RenvaNexPageArguments = RenvaNexPageArguments(
            displayHeaderImage = parcel.readInt() != 0,
            segmentArgumentsList = List(parcel.readInt()) {
                // Uses this class's loader to resolve the segment type; a null entry fails the
                // assertion.
                parcel.readParcelable(RenvaNexPageArguments::class.java.classLoader)!!
            },
        )

        override fun newArray(size: Int): Array<out RenvaNexPageArguments?> = arrayOfNulls(size)
    }
}
