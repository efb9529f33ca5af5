/*
 * Carries the refund selection and its fare or offer results to the summary screen as a
 * Parcelable. writeToParcel and RefundFlowModelCreator must read and write fields in the same
 * order. Each nullable field is preceded by an int presence flag, 0 for null and 1 for present,
 * and each list is written as a count followed by its elements.
 */
package app.refund.flow

import android.os.Parcel
import android.os.Parcelable
import app.model3.Fare
import app.model3.RefundOffer
import app.model3.TotalPaidFare
import com.lorberix.mea.pegasus.api.model.AnchorReason

data class RefundFlowModel(
    val segmentIdList: ArrayList<String>,
    val cancelAllPnr: Boolean,
    val totalFareDetailList: ArrayList<Fare>?,
    val totalPaidFare: TotalPaidFare?,
    val elvaTix: Boolean?,
    val anchorReason: AnchorReason?,
    val refundFare: Fare?,
    val refundTextDifferentiated: Boolean?,
    val refundOfferList: List<RefundOffer>? = null
) : Parcelable {

    /**
     * Returns 0, meaning no special objects such as file descriptors are contained.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(segmentIdList)
            // The reader treats any nonzero value as true.
            writeInt(if (cancelAllPnr) 1 else 0)
            if (totalFareDetailList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count lets the reader know how many elements follow.
                writeInt(totalFareDetailList.size)
                totalFareDetailList.forEach { writeParcelable(it, flags) }
            }
            // No presence flag is written, because writeParcelable encodes null itself.
            writeParcelable(totalPaidFare, flags)
            if (elvaTix == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (elvaTix) 1 else 0)
            }
            if (anchorReason == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stored by name; a name unknown to AnchorReason makes valueOf throw on reading.
                writeString(anchorReason?.name)
            }
            writeParcelable(refundFare, flags)
            if (refundTextDifferentiated == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (refundTextDifferentiated) 1 else 0)
            }
            if (refundOfferList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(refundOfferList.size)
                refundOfferList.forEach { writeParcelable(it, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundFlowModel> = RefundFlowModelCreator()
    }

    class RefundFlowModelCreator : Parcelable.Creator<RefundFlowModel> {
        override fun createFromParcel(parcel: Parcel): RefundFlowModel {
            with(parcel) {
                return RefundFlowModel(
                    segmentIdList = createStringArrayList(),
                    cancelAllPnr = readInt() != 0,
                    totalFareDetailList = if (readInt() == 0) null else {
                        // Example: a count of 2 gives 2.downTo(1), which runs the map twice and
                        // reads two Fares in their written order; a count of 0 gives an empty
                        // list, not null.
                        ArrayList<Fare>(
                            readInt().downTo(1)
                                .map { readParcelable<Fare>(RefundFlowModel::class.java.classLoader) }
                        )
                    },
                    totalPaidFare = readParcelable(RefundFlowModel::class.java.classLoader),
                    elvaTix = if (readInt() == 0) null else readInt() != 0,
                    anchorReason = if (readInt() == 0) null else AnchorReason.valueOf(readString()),
                    refundFare = readParcelable(RefundFlowModel::class.java.classLoader),
                    refundTextDifferentiated = if (readInt() == 0) null else readInt() != 0,
                    refundOfferList = if (readInt() == 0) null else {
                        // Follows the same count-then-elements scheme as totalFareDetailList.
                        ArrayList<RefundOffer>(
                            readInt().downTo(1)
                                .map { readParcelable<RefundOffer>(RefundFlowModel::class.java.classLoader)
                                })

                    }
                )
            }

        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<RefundFlowModel?> {
            return arrayOfNulls(size)
        }
    }
}
