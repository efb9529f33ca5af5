/*
 * Holds the state of one screen and writes and reads it through a Parcel by hand. Three optional
 * models are each written behind an int flag, and the list is written as a count followed by its
 * elements. The creator must read fields in exactly the order writeToParcel writes them, or every
 * later field comes out of the wrong bytes.
 */
package app.obtemex

import android.os.Parcel
import android.os.Parcelable
import app.cards.ObteMexUiModel
import app.login.di.LoginModel

data class ObteMexFragmentModel(val topInfoText: String? = null,
                                  val obteMexUIModel: ObteMexUiModel? = null,
                                  val errorModel: ErrorModel? = null,
                                  val loginViewUIModel: LoginModel? = null,
                                  val listUIModels: List<AbstractParcelableBase> = emptyList()) : Parcelable {

    class ObteMexFragmentModelCreator : Parcelable.Creator<ObteMexFragmentModel> {
        /**
         * Reads the string, then for each optional model a flag where 0 means null and any other
         * value means a model follows, then the list.
         */
        override fun createFromParcel(parcel: Parcel) = ObteMexFragmentModel(parcel.readString(),
                if (parcel.readInt() == 0) null else ObteMexUiModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ErrorModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LoginModel.CREATOR.createFromParcel(parcel),
                MutableList(parcel.readInt()) { parcel.readParcelable<AbstractParcelableBase>(ObteMexFragmentModel::class.java.classLoader) })

        override fun newArray(size: Int) = arrayOfNulls<ObteMexFragmentModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObteMexFragmentModel> = ObteMexFragmentModelCreator()
    }

    override fun describeContents() = 0

    override fun toString() = "ObteMexFragmentUIModel(topInfoText=$topInfoText, obteMexUIModel=$obteMexUIModel, " +
            "errorModel=$errorModel, loginViewUIModel=$loginViewUIModel, listUIModels=$listUIModels)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topInfoText)
        // Each optional model is preceded by a presence flag (1 = present, 0 = null)
        obteMexUIModel?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        errorModel?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        loginViewUIModel?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // The count goes first so the reader knows how many parcelables to read. An empty list
        // writes just 0.
        dest.writeInt(listUIModels.size)
        listUIModels.forEach { dest.writeParcelable(it, flags) }
    }

}
