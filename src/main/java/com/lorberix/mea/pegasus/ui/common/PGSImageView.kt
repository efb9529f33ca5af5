package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renbefen.pegasus.R
import kotlin.ReplaceWith
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import vb.d_2
import androidx.core.content.ContextCompat

/**
 * Wrapper class for image view that makes it easier to change colors of vector drawables at runtime.
 * Only supports two colors(OuterTintColor and InnerTintColor)
 */
open class PGSImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * -1 marks an unset id; null marks an unset colour (-1 is opaque white).
     */
    private var resourceId: Int = -1
    private var outerTintColor: Int? = null
    private var innerTintColor: Int? = null
    private val outerPathTag: String
    private val innerPathTag: String

    init {
        outerPathTag = resources.getString(R.string.vector_path_outer)
        innerPathTag = resources.getString(R.string.vector_path_inner)

        val styleable = PGSPhoneNumberViewStyleable.PGSImageView
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, styleable)
            // Index 3 is read as the drawable source when index 0 is not set
            val srcId = typedArray.getResourceId(0, -1)
            // Index 0 takes precedence; index 3 is the fallback source.
            resourceId = srcId.takeIf { it != -1 } ?: typedArray.getResourceId(3, -1)
            val outerColorId = typedArray.getResourceId(2, -1)
            val innerColorId = typedArray.getResourceId(1, -1)
            // A tinted drawable is built only when a source exists and at least one colour was
            // given.
            if (resourceId != -1 && (outerColorId != -1 || innerColorId != -1)) {
                val vectorDrawable = d_2(context, resourceId,this@PGSImageView)
                if (outerColorId != -1) {
                    outerTintColor = ContextCompat.getColor(context, outerColorId).also { vectorDrawable.a(outerPathTag)?.g(it) }
                }
                if (innerColorId != -1) {
                    innerTintColor = ContextCompat.getColor(context, innerColorId).also { vectorDrawable.a(innerPathTag)?.g(it) }
                }
                invalidate()
            }
            typedArray.recycle()
        }
    }

    @Deprecated("For vector drawables use setImageResources instead", ReplaceWith("setImageResource()", "android.support.v7.widget.AppCompatImageView.setImageResource"))
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // Stored so the tint setters can rebuild from the last resource. setImageDrawable leaves
        // it unchanged.
        this.resourceId = resId
    }

    fun setInnerTint(tintColorId: Int) {
        // Does nothing until a resource id is known.
        if (resourceId == -1) {
            return
        }
        innerTintColor = ContextCompat.getColor(context, tintColorId)
        // Both paths are tinted again with the stored colours. A colour never set is still null
        // and is skipped, so that path keeps its original colour.
        val vectorDrawable = d_2(context, resourceId,this)
        outerTintColor?.let { vectorDrawable.a(outerPathTag)?.g(it) }
        innerTintColor?.let { vectorDrawable.a(innerPathTag)?.g(it) }
        invalidate()

    }

    fun setOuterTint(tintColorId: Int) {
        if (resourceId == -1) {
            return
        }
        outerTintColor = ContextCompat.getColor(context, tintColorId)
        // Same rebuild as setInnerTint, with the outer colour updated.
        val vectorDrawable = d_2(context, resourceId,this)
        outerTintColor?.let { vectorDrawable.a(outerPathTag)?.g(it) }
        innerTintColor?.let { vectorDrawable.a(innerPathTag)?.g(it) }
        invalidate()

    }
}

/**
 * Makes the image a square of the given size; a size of 0 or less leaves it as it is.
 */
fun PGSImageView.setImageSize(size: Int) {
    if (size <= 0) return
    layoutParams.width = size
    layoutParams.height = size
    requestLayout()
}
