package util2

import android.content.Context
import android.graphics.Typeface
import fonts.TypefaceLoader

/**
 * The typeface of a font file under assets/fonts, or null when the name or the context is missing.
 */
fun loadTypeface(fontName: String?, context: Context?): Typeface? {
    if (fontName == null || context == null) {
        return null
    }
    return TypefaceLoader.loadTypeface(fontName, context)
}
