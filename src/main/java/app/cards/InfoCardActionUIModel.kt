/*
 * Mutable parcelable model for one action row on an info card: a title, an optional ID, a title
 * color, boldness and divider visibility.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.renbefen.pegasus.R
import kotlin.jvm.JvmField

data class InfoCardActionUIModel(var title: String,
                                 var id: String? = null,
                                 @ColorRes var titleColorResId: Int = R.color.base_dark,
                                 var bold: Boolean = true,
                                 var dividerVisible: Boolean = true) : Parcelable {

  /**
   * The fields are written in constructor order, and the two booleans are written as ints 1 or 0;
   * createFromParcel must read them back in this same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(id)
    parcel.writeInt(titleColorResId)
    parcel.writeInt(if (bold) 1 else 0)
    parcel.writeInt(if (dividerVisible) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoCardActionUIModel> = InfoCardActionUIModelCreator()
  }

  class InfoCardActionUIModelCreator : Parcelable.Creator<InfoCardActionUIModel> {
    override fun createFromParcel(parcel: Parcel): InfoCardActionUIModel {
      // Reading the title asserts non-null, so a parcel whose title string was null makes this
      // throw NullPointerException; id stays nullable.
      return InfoCardActionUIModel(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<InfoCardActionUIModel?> {
      return arrayOfNulls(size)
    }
  }
}

/** The same model under the name its views use. */
typealias InfoCardActionUiModel = InfoCardActionUIModel
