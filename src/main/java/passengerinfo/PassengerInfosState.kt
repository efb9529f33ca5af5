package passengerinfo

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class PassengerInfosState(
  var model: PassengerInfosModel,
  var showSignupModal: Boolean = true,
  var showSkipToPaymentOptionDialog: Boolean = false,
  var showPassengerBPRedemptionBottomSheet: Boolean = false,
  var showCreateEasyPnrErrorBottomSheet: Boolean = false
) : ViewStateHolder<PassengerInfosView>(), Parcelable {
  override fun bindView(view: PassengerInfosView, isStateRestored: Boolean) {
    view.showPassengerItems(model.items)
    // Only one dialog is replayed. Skip-to-payment wins over BP redemption, which wins over the
    // EasyPNR error sheet.
    if (showSkipToPaymentOptionDialog) {
      view.showSkipToPaymentOptionDialog()
    } else if (showPassengerBPRedemptionBottomSheet) {
      view.showPassengerBPRedemptionBottomSheet()
    } else if (showCreateEasyPnrErrorBottomSheet) {
      view.showCreateEasyPnrBrideTec()
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The model is written inline, without a Parcelable header, so CREATOR must read it through
    // PassengerInfosModel.CREATOR. Four flags follow as ints in constructor order.
    model.writeToParcel(dest, flags)
    dest.writeInt(if (showSignupModal) 1 else 0)
    dest.writeInt(if (showSkipToPaymentOptionDialog) 1 else 0)
    dest.writeInt(if (showPassengerBPRedemptionBottomSheet) 1 else 0)
    dest.writeInt(if (showCreateEasyPnrErrorBottomSheet) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PassengerInfosState> = object : Parcelable.Creator<PassengerInfosState> {
      // Mirrors the writeToParcel order. Any nonzero int reads as true.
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
