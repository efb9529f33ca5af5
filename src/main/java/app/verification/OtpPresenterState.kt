/*
 * Holds the verification and point offer models for an OTP verification view and carries them
 * through a Parcel. When the view detaches, the state binds its verification model back onto the
 * view. writeToParcel writes the verification model before the point offer model, and the creator
 * reads them back in that same order.
 */
package app.verification

import android.os.Parcel
import android.os.Parcelable
import app.offer.PointOfferModel
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationModel
import viewbase.ViewStateHolder

class OtpPresenterState(
    val verificationModel: JaldeBexVerificationModel,
    val pointOfferModel: PointOfferModel
) : ViewStateHolder<OtpVerificationView>(), Parcelable {

    override fun onViewDetached(view: OtpVerificationView, retained: Boolean) {
        super.onViewDetached(view, retained)

        // Runs after the parent's detach handling, and the model passed is never null because the
        // property is non-null.
        view.bindVerificationModel(verificationModel)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is fixed: createFromParcel reads the verification model first and the offer
        // model second.
        verificationModel.writeToParcel(out, flags)
        pointOfferModel.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpPresenterState> = OtpPresenterStateCreator()
    }

    class OtpPresenterStateCreator : Parcelable.Creator<OtpPresenterState> {

        override fun createFromParcel(inParcel: Parcel) = OtpPresenterState(
            JaldeBexVerificationModel.CREATOR.createFromParcel(inParcel),
            PointOfferModel.CREATOR.createFromParcel(inParcel)
        )

        override fun newArray(size: Int): Array<OtpPresenterState?> = arrayOfNulls(size)
    }
}
