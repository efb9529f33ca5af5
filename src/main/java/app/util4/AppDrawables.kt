package app.util4

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Loads drawables so they can be tinted without changing other users of the same resource.
 */
object AppDrawables {

    /** A mutable copy of the drawable, or null when the resource has none. */
    fun loadDrawable(context: Context, @DrawableRes drawableResId: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableResId)?.mutate()
}
