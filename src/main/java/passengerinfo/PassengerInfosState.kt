/*
 * Pairs the passenger model with flags for which modal the screen shows, so both can be written to
 * and rebuilt from a Parcel. bindView replays the form items and at most one pending dialog. The
 * model is written inline, followed by four flags stored as ints.
 */
package passengerinfo

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class PassengerInfosState(
  var model: PassengerInfosModel,
  var isShowSignupModal: Boolean = true,
  var isShowSkipToPaymentOptionDialog: Boolean = false,
  var isShowPassengerBPRedemptionBottomSheet: Boolean = false,
  var isShowCreateEasyPnrErrorBottomSheet: Boolean = false
) : ViewStateHolder<PassengerInfosView>(), Parcelable {
  /**
   * Only one dialog is replayed, in priority order: skip-to-payment, then BP redemption, then the
   * PNR error sheet; isShowSignupModal and isStateRestored are not read here.
   */
  fun bindView(view: PassengerInfosView, isStateRestored: Boolean) {
    view.showPassengerItems(model.items)
    if (isShowSkipToPaymentOptionDialog) {
      view.showSkipToPaymentOptionDialog()
    } else if (isShowPassengerBPRedemptionBottomSheet) {
      view.showPassengerBPRedemptionBottomSheet()
    } else if (isShowCreateEasyPnrErrorBottomSheet) {
      view.showCreateEasyPnrBrideTec()
    }
  }

  override fun describeContents(): Int = 0

  /**
   * The model is written inline rather than as a nested parcelable, so reading must call the
   * model's CREATOR on the same parcel before the flags.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    model.writeToParcel(dest, flags)
    dest.writeInt(if (isShowSignupModal) 1 else 0)
    dest.writeInt(if (isShowSkipToPaymentOptionDialog) 1 else 0)
    dest.writeInt(if (isShowPassengerBPRedemptionBottomSheet) 1 else 0)
    dest.writeInt(if (isShowCreateEasyPnrErrorBottomSheet) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PassengerInfosState> = object : Parcelable.Creator<PassengerInfosState> {
      // Flags are read back in the order written, with any non-zero int meaning true.
      override fun createFromParcel(parcel: Parcel): PassengerInfosState = PassengerInfosState(
          PassengerInfosModel.CREATOR.createFromParcel(parcel),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0
      )

      override fun newArray(size: Int): Array<PassengerInfosState?> = arrayOfNulls(size)
    }
  }
}
