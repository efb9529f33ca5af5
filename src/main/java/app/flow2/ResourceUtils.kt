/*
 * Resolves Android resources through the application context, fetched from AppContextProvider on
 * each access, so callers need no Context of their own. Colors come through ContextCompat and
 * drawables through AppCompatResources, and the hex helpers format resolved colors as strings.
 */
package app.flow2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.context.AppContextProvider
import screen.displayInfo
import screen.getScreenHeight
import screen.getScreenWidth

object ResourceUtils {
  /**
   * The Java-style singleton access its callers use.
   */
  @JvmStatic
  val instance: ResourceUtils
    get() = this

  val appContext: Context
    get() = AppContextProvider.getInstance().applicationContext

  /**
   * Holds the screen height reported by displayInfo; ScrollUtils compares a view's on-screen
   * bottom against it.
   */
  val windowInsetTop: Int
    get() = appContext.displayInfo().getScreenHeight()

  /**
   * Holds the screen width reported by displayInfo.
   */
  val windowInsetBottom: Int
    get() = appContext.displayInfo().getScreenWidth()

  fun loadAnimation(id: Int): Animation {
    return AnimationUtils.loadAnimation(appContext, id)
  }

  fun getColor(id: Int): Int {
    return ContextCompat.getColor(appContext, id)
  }

  fun getInteger(id: Int): Int {
    return appContext.resources.getInteger(id)
  }

  fun getColorHex(id: Int): String {
    // Masking drops the alpha byte; for example, 0x80FF0000 becomes #FF0000.
    return String.format("#%06X", 0xFFFFFF and getColor(id))
  }

  fun getColorHexArgb(id: Int): String {
    // Widening to Long before masking keeps the full alpha. 0xFF00FF00 is negative as an Int, but
    // after masking it formats as #FF00FF00.
    return String.format("#%08X", 0xFFFFFFFF and getColor(id).toLong())
  }

  fun getDimension(resourceId: Int): Float {
    return appContext.resources.getDimension(resourceId)
  }

  fun getDimensionPixelOffset(resourceId: Int): Int {
    return appContext.resources.getDimensionPixelOffset(resourceId)
  }

  fun getDimensionPixelSize(@DimenRes id: Int): Int {
    return appContext.resources.getDimensionPixelSize(id)
  }

  fun getDrawable(id: Int): Drawable {
    // The non-null assertion throws if AppCompatResources returns no drawable for the id.
    return AppCompatResources.getDrawable(appContext, id)!!
  }

  fun getFloatValue(id: Int): Float {
    val typedValue = TypedValue()
    val resources: Resources = appContext.resources
    // Passing true follows resource references to the final value before its data is read as a
    // float.
    resources.getValue(id, typedValue, true)
    return typedValue.float
  }

  fun getIntValue(id: Int): Int {
    return appContext.resources.getInteger(id)
  }

  fun getString(id: Int): String {
    return appContext.getString(id)
  }

  fun getFormattedString(resId: Int, vararg objects: Any?): String {
    return appContext.getString(resId, *objects)
  }

  fun getStringArray(resId: Int): Array<String> {
    return appContext.resources.getStringArray(resId)
  }
}
