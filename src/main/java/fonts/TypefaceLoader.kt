package fonts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.renbefen.pegasus.R

/**
 * Typefaces of the font files under assets/fonts, named by a text appearance's or a view's
 * "tvFont" attribute (or given by file name). Each file is read once and kept.
 */
object TypefaceLoader {

    private const val FONT_DIR = "fonts/"

    private val cache = HashMap<String, Typeface>()

    /** The font file; a name that no asset holds gives the default typeface. */
    @JvmStatic
    fun loadFrom(fontName: String, context: Context): Typeface = synchronized(cache) {
        cache.getOrPut(fontName) {
            runCatching { Typeface.createFromAsset(context.assets, FONT_DIR + fontName) }.getOrNull()
                ?: return Typeface.DEFAULT
        }
    }

    @JvmStatic
    fun loadTypeface(fontName: String, context: Context): Typeface = loadFrom(fontName, context)

    /** The font a style names, or null when it names none. */
    @JvmStatic
    fun fromStyle(context: Context, styleRes: Int): Typeface? {
        val values = context.obtainStyledAttributes(styleRes, intArrayOf(R.attr.tvFont))
        val fontName = try {
            values.getString(0)
        } finally {
            values.recycle()
        }
        return fontName?.let { loadFrom(it, context) }
    }

    /** The font a view's attributes (or its default style) name, or null when they name none. */
    @JvmStatic
    fun fromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Typeface? {
        val values = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.tvFont), defStyleAttr, 0)
        val fontName = try {
            values.getString(0)
        } finally {
            values.recycle()
        }
        return fontName?.let { loadFrom(it, context) }
    }

    @JvmStatic
    fun loadTypeface(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Typeface? =
        fromAttributes(context, attrs, defStyleAttr)

    @JvmStatic
    fun loadTypefaceForAppearance(context: Context, styleRes: Int): Typeface? = fromStyle(context, styleRes)

    @JvmStatic
    fun loadAppearanceTypeface(context: Context, styleRes: Int): Typeface? = fromStyle(context, styleRes)

    /** The font of a text appearance, the default typeface when it names none. */
    @JvmStatic
    fun load(context: Context, styleRes: Int): Typeface = fromStyle(context, styleRes) ?: Typeface.DEFAULT

    @JvmStatic
    fun getTypeface(context: Context, styleRes: Int): Typeface = load(context, styleRes)

    @JvmStatic
    fun loadTypeface(context: Context, styleRes: Int): Typeface = load(context, styleRes)
}
