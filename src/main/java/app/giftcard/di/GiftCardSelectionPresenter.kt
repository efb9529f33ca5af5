/*
 * Keeps the flow's GiftCardModel and total amount UI model across view detach and saved state. On
 * detach it pushes both back to the view. Parceling writes the model and then the total amount,
 * and CREATOR reads them back in that same order. The default total amount model carries the
 * general continue text.
 */
package app.giftcard.di

import android.os.Parcel
import android.os.Parcelable
import app.localization.LocalizedStrings
import app.ssr.fare.TotalAmountUiModel
import com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardView
import com.renbefen.pegasus.R
import viewbase.ViewStateHolder

class GiftCardSelectionPresenter(
		var giftCardModel: GiftCardModel,
		var totalAmountUIModel: TotalAmountUiModel = TotalAmountUiModel(
				false, true, LocalizedStrings.getString(R.string.general_continue_button),
				null, false, false)
) : ViewStateHolder<GiftCardView>(), Parcelable {

	override fun onViewDetached(view: GiftCardView, retainFragment: Boolean) {
		super.onViewDetached(view, retainFragment)
		view.updateModels(giftCardModel, totalAmountUIModel)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		giftCardModel.writeToParcel(dest, flags)
		totalAmountUIModel.writeToParcel(dest, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GiftCardSelectionPresenter> = object : Parcelable.Creator<GiftCardSelectionPresenter> {
			override fun createFromParcel(parcel: Parcel): GiftCardSelectionPresenter {
				// Reads in the same order writeToParcel wrote: the model first, then the total
				// amount.
				return GiftCardSelectionPresenter(GiftCardModel.CREATOR.createFromParcel(parcel), TotalAmountUiModel.CREATOR.createFromParcel(parcel))
			}

			override fun newArray(size: Int): Array<GiftCardSelectionPresenter?> {
				return arrayOfNulls(size)
			}
		}
	}
}
