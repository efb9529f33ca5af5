/*
 * Keeps an UpdateContactInfoUIModel across view detach and parcelling. On detach the stored model
 * is pushed back to the view, and parcelling writes only that model, so the creator rebuilds the
 * presenter from the model alone.
 */
package contactinfo

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class UpdateContactInfoPresenter(
        val uiModel: UpdateContactInfoUIModel) : ViewStateHolder<UpdateContactInfoView>() {

    override fun onViewDetached(view: UpdateContactInfoView, retained: Boolean) {
        super.onViewDetached(view, retained)
        // Runs after the base class detach step, so the view still gets the stored model as it
        // goes.
        view.showContactInfo(uiModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uiModel.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateContactInfoPresenter> = UpdateContactInfoPresenterCreator()
    }

    class UpdateContactInfoPresenterCreator : Parcelable.Creator<UpdateContactInfoPresenter> {
        override fun createFromParcel(parcel: Parcel): UpdateContactInfoPresenter {
            return UpdateContactInfoPresenter(UpdateContactInfoUIModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<out UpdateContactInfoPresenter?> {
            return arrayOfNulls(size)
        }
    }
}
