/*
 * Parcelable image model that applies a drawable, an optional square size and optional tints to a
 * PGSImageView, and can pass through a Parcel; each nullable field travels as a presence flag
 * followed by its value.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import animation.setTintFromResource
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import kotlin.jvm.JvmField

data class ImageUIModel(@DrawableRes val resId: Int,
                        @DimenRes val sizeResId: Int? = null,
                        @ColorRes val tint: Int? = null,
                        @ColorRes val outerTint: Int? = null,
                        @ColorRes val innerTint: Int? = null) : Parcelable {

  /**
   * Each optional setting is applied only when it is non-null, so the view keeps its current size
   * and tints for any field that is left null.
   */
  fun applyTo(imageView: PGSImageView) {
    if (sizeResId != null) {
      val params = imageView.layoutParams
      // The same dimension is used for height and width, so the view becomes square; for example,
      // a 48-pixel dimension gives a 48 by 48 view.
      params.height = imageView.resources.getDimensionPixelSize(sizeResId)
      params.width = imageView.resources.getDimensionPixelSize(sizeResId)
      imageView.layoutParams = params
    }
    imageView.setImageResource(resId)
    outerTint?.let { imageView.setOuterTint(it) }
    innerTint?.let { imageView.setInnerTint(it) }
    if (tint != null) {
      imageView.setTintFromResource(tint)
    }
  }

  /**
   * Writes resId, then a 0 for each null field or a 1 and the value otherwise; ImageUIModel(5,
   * tint = 7) writes 5, 0, 1, 7, 0, 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(resId)
    if (null == sizeResId) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(sizeResId)
    }
    if (null == tint) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(tint)
    }
    if (null == outerTint) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(outerTint)
    }

    if (null == innerTint) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(innerTint)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * The Android framework looks up CREATOR as a static field, and JvmField exposes it as one.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ImageUIModel> = ImageUIModelCreator()
  }

  class ImageUIModelCreator : Parcelable.Creator<ImageUIModel> {
    override fun createFromParcel(parcel: Parcel): ImageUIModel {
      // The reads follow the write order exactly: the flag is read first, and the value is read
      // only if the flag is non-zero.
      return ImageUIModel(
          parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt())
    }

    override fun newArray(size: Int): Array<ImageUIModel?> {
      return arrayOfNulls(size)
    }
  }
}
