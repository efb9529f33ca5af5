/*
 * Parcelable bundle of what a success screen needs: an optional refund or reissue response, a
 * fromRefund flag (default true), the segment id and a barcode-text flag. writeToParcel and
 * RefundSuccessUiModelCreator.createFromParcel must keep the same field order: two parcelables, an
 * int-encoded boolean, a string, then another int-encoded boolean. equals and hashCode use all
 * five fields, so two models with equal fields are interchangeable as keys.
 */
package app.meltedex.refund

import android.os.Parcel
import android.os.Parcelable
import app.model3.CompleteSeatRefundResponse
import app.model3.SeatReissueResponse

class RefundSuccessUiModel(
        val completeSeatRefundResponse: CompleteSeatRefundResponse? = null,
        val completeSeatReissueResponse: SeatReissueResponse? = null,
        val fromRefund: Boolean = true,
        val segmentId: String? = null,
        val showInformationAreaBarcodeText: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = RefundSuccessUiModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(completeSeatRefundResponse, flags)
        dest.writeParcelable(completeSeatReissueResponse, flags)
        // Booleans are written as 1 or 0 and read back as != 0, so any non-zero int reads as true.
        dest.writeInt(if (fromRefund) 1 else 0)
        dest.writeString(segmentId)
        dest.writeInt(if (showInformationAreaBarcodeText) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundSuccessUiModel) return false

        if (completeSeatRefundResponse != other.completeSeatRefundResponse) return false
        if (completeSeatReissueResponse != other.completeSeatReissueResponse) return false
        if (fromRefund != other.fromRefund) return false
        if (segmentId != other.segmentId) return false
        return showInformationAreaBarcodeText == other.showInformationAreaBarcodeText
    }

    override fun hashCode(): Int {
        var result = completeSeatRefundResponse?.hashCode() ?: 0
        result = 31 * result + (completeSeatReissueResponse?.hashCode() ?: 0)
        result = 31 * result + fromRefund.hashCode()
        result = 31 * result + (segmentId?.hashCode() ?: 0)
        result = 31 * result + showInformationAreaBarcodeText.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelteDexRefundSuccessUIModel(completeSeatRefundResponse=$completeSeatRefundResponse, completeSeatReissueResponse=$completeSeatReissueResponse, fromRefund=$fromRefund, segmentId=$segmentId, showInformationAreaBarcodeText=$showInformationAreaBarcodeText)"
    }

    class RefundSuccessUiModelCreator : Parcelable.Creator<RefundSuccessUiModel> {
        override fun createFromParcel(parcel: Parcel): RefundSuccessUiModel {
            return RefundSuccessUiModel(
                    parcel.readParcelable<CompleteSeatRefundResponse>(RefundSuccessUiModel::class.java.classLoader),
                    parcel.readParcelable<SeatReissueResponse>(RefundSuccessUiModel::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator.newArray expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<RefundSuccessUiModel?>(size)
    }
}
