/*
 * Parcelable request that pairs a Masterpass UI model with an optional token id, so the pair can
 * cross Android parcel boundaries.
 */
package app.masterpass

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class MasterpassPaymentRequest(
    val uiModel: MasterpassPaymentUiModel,
    var tokenId: String? = null
) : ViewStateHolder<MasterpassPaymentView>(), Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the UI model's fields first and then tokenId. createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        uiModel.writeToParcel(dest, flags)
        dest.writeString(tokenId)
    }

    private class RequestCreator : Parcelable.Creator<MasterpassPaymentRequest> {
        override fun createFromParcel(parcel: Parcel) = MasterpassPaymentRequest(
            MasterpassPaymentUiModel.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MasterpassPaymentRequest>(size)
    }

    /**
     * The companion is named CREATOR so that Android finds the static creator. It delegates to the
     * private RequestCreator.
     */
    companion object CREATOR : Parcelable.Creator<MasterpassPaymentRequest> by RequestCreator()
}
