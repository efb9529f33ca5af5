/*
 * Tints an ImageView in SRC_IN mode, which keeps the image's alpha but replaces its colors, using
 * either a color resource or a color value.
 */
package animation

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ImageView.setTintFromResource(@ColorRes color: Int) {
    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

fun ImageView.setTintColor(color: Int) {
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
