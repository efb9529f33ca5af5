/*
 * A horizontal layout of a text view between a left and a right image is inflated into this view,
 * and one color is applied across all three. The views are bound first, then optional XML
 * attributes supply the text and color. Setting the color or text property from code updates the
 * views at once.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import animation.getColorCompat
import animation.getStringRes
import app.extensions.inflate
import butterknife.BindView
import butterknife.ButterKnife
import com.renbefen.pegasus.R
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

class TiltedRoundedRectangleView : LinearLayout {
    @BindView(R.id.layout_tilted_rounded_rect_text)
    lateinit var textView: PGSTextView

    @BindView(R.id.layout_tilted_rounded_rect_left)
    lateinit var imageViewLeft: PGSImageView

    @BindView(R.id.layout_tilted_rounded_rect_right)
    lateinit var imageViewRight: PGSImageView

    /**
     * Assigning either property pushes the value straight to the bound views, so it must not
     * happen before ButterKnife.bind has filled the lateinit views.
     */
    var color: Int = 0
        set(value) {
            field = value
            applyColor(color)
        }

    var text: String = ""
        set(value) {
            field = value
            displayText(text)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors end here; inflating and binding come before any attribute is read
     * because the setters touch the bound views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val root = this.inflate(R.layout.layout_tilted_rounded_rect, true)

        ButterKnife.bind(root, this)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.TiltedRoundedRectangleView)

            // Styleable index 1 holds a string resource id; index 0 holds the color, defaulting to
            // R.color.base.
            text = getStringRes(typedArray.getResourceId(1, 0))
            // A literal backslash-n in the resource, such as "Line\\nTwo", becomes a real line
            // break.
            text = text.replace("\\n", "\n")
            color = typedArray.getColor(0, getColorCompat(R.color.base))

            displayText(text)
            applyColor(color)

            typedArray.recycle()
        }
    }

    /**
     * The text background and both side drawables receive the same color value.
     */
    fun applyColor(color: Int) {
        textView.setBackgroundColor(color)
        tintDrawable(color, imageViewLeft.drawable)
        tintDrawable(color, imageViewRight.drawable)
    }

    fun displayText(text: String) {
        textView.text = text
    }

    /**
     * With SRC_IN the drawable keeps its alpha shape, but every visible pixel takes the tint
     * color.
     */
    fun tintDrawable(color: Int, drawable: Drawable) {
        drawable.run {
            DrawableCompat.wrap(this)
        }.apply {
            DrawableCompat.setTint(this, color)
            DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_IN)
        }
    }
}
