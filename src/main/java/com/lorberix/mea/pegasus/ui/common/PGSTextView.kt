/*
 * Extends MTSTextView with compound drawables, drawable sizes, underline, a required-field text
 * format and a text resource, all read from the PGSTextView styleable in init. Init sets the text,
 * lets EditTextStyler apply attributes, builds the four drawables, resizes them and applies the
 * required flag last, so the required format sees the final text. At runtime bindModel,
 * setDrawable and the place methods share createDrawable, which applies either one tint to the
 * whole drawable or separate tints to the vector paths named by outerPath and innerPath. Positions
 * are 0 start, 1 top, 2 end and 3 bottom, as in compoundDrawablesRelative.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lorberix.mea.android.ui.views.MTSTextView
import com.renbefen.pegasus.R
import app.localization.LocalizationHelper
import animation.getStringRes
import app.styling.EditTextStyler
import app.cards.TextViewUIModel
import app.util4.AppDrawables
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import vb.f_2

/**
 *  A [MTSTextView] that places tinted compound drawables read from its styled attributes.
 */
open class PGSTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mtsTextViewStyle
) : MTSTextView(context, attrs, defStyleAttr) {

    /** Outer path name which is used in vector drawables if needs tint on outer path. */
    private val outerPath = resources.getString(R.string.vector_path_outer)

    /** Inner path name which is used in vector drawables if needs tint on inner path. */
    private val innerPath = resources.getString(R.string.vector_path_inner)

    /**
     * Whether non-empty text is shown through R.string.general_required_string; the setText
     * override reads it on every text change.
     */
    private var required: Boolean = false


    init {
        val styleable = PGSPhoneNumberViewStyleable.PGSTextView
        attrs?.also { attributeSet ->
            with(context.obtainStyledAttributes(attributeSet, styleable)) {
                // Index 21 holds a string resource used as the view's text, not as a hint; 0 means
                // absent.
                val hintResId = getResourceId(21, 0)
                if (hintResId != 0) {
                    val hintText = getStringRes(hintResId)
                    var finalHint: CharSequence? = hintText
                    // Reduces to keeping the current text when it is non-empty and the resource
                    // text fails LocalizationHelper.isValidText; empty text plus a valid resource
                    // gives the resource text.
                    if (text.isNotEmpty() && (text.isEmpty() || !LocalizationHelper.isValidText(hintText))) {
                        finalHint = text
                    }
                    text = finalHint
                }
                EditTextStyler.applyAttributes(this@PGSTextView, attributeSet)
                setCompoundDrawables(this)
                // Must follow setCompoundDrawables, since setDrawableSize skips positions that
                // hold no drawable.
                setDrawableSizes(this)
                if (getBoolean(22, false)) {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                // Applied last so the required format wraps the text chosen above; index 20
                // defaults to false, which leaves the text unchanged.
                setRequired(getBoolean(20, false))
                recycle()
            }
        }
    }


    /**
     * Place the [drawable] with given [drawablePosition].
     * Note that drawable bounds must not be null, otherwise drawable won't be placed inside of [TextView].
     */
    private fun placeDrawable(drawable: Drawable?, drawablePosition: Int) {
        // Reads all four current drawables so only the target slot changes;
        // setCompoundDrawablesRelative uses each drawable's existing bounds, and a position
        // outside 0..3 does nothing.
        val d0 = compoundDrawablesRelative[0]
        val d1 = compoundDrawablesRelative[1]
        val d2 = compoundDrawablesRelative[2]
        val d3 = compoundDrawablesRelative[3]
        when (drawablePosition) {
            0 -> setCompoundDrawablesRelative(drawable, d1, d2, d3)
            1 -> setCompoundDrawablesRelative(d0, drawable, d2, d3)
            2 -> setCompoundDrawablesRelative(d0, d1, drawable, d3)
            3 -> setCompoundDrawablesRelative(d0, d1, d2, drawable)
        }
    }

    /**
     * Set [TextView] four compound drawable's resource resources with colors from [typedArray]
     * [android.widget.TextView.getCompoundDrawablesRelative].
     */
    private fun setCompoundDrawables(typedArray: TypedArray) {
        // Each position reads four ids: drawable, whole tint, outer-path tint and inner-path tint,
        // with -1 meaning not set.
        val drawableStart = createDrawable(
            typedArray.getResourceId(2, -1),
            typedArray.getResourceId(15, -1),
            typedArray.getResourceId(13, -1),
            typedArray.getResourceId(12, -1)
        )
        val drawableTop = createDrawable(
            typedArray.getResourceId(0, -1),
            typedArray.getResourceId(19, -1),
            typedArray.getResourceId(17, -1),
            typedArray.getResourceId(16, -1)
        )
        val drawableEnd = createDrawable(
            typedArray.getResourceId(3, -1),
            typedArray.getResourceId(11, -1),
            typedArray.getResourceId(9, -1),
            typedArray.getResourceId(8, -1)
        )
        val drawableBottom = createDrawable(
            typedArray.getResourceId(1, -1),
            typedArray.getResourceId(7, -1),
            typedArray.getResourceId(5, -1),
            typedArray.getResourceId(4, -1)
        )

        // With no drawable at any position the current compound drawables stay; otherwise all four
        // are replaced, null clearing positions without a drawable attribute.
        if (listOf(drawableStart, drawableTop, drawableEnd, drawableBottom).any { it != null }) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableStart, drawableTop, drawableEnd, drawableBottom
            )
        }
    }

    /** Set size of [TextView.getCompoundDrawablesRelative] */
    fun setDrawableSizes(typedArray: TypedArray) {
        // Sizes come from indices 14, 18, 10 and 6 for start, top, end and bottom; the -1 default
        // is not positive, so setDrawableSize ignores it.
        setDrawableSize(
            typedArray.getDimensionPixelSize(14, -1), 0
        )
        setDrawableSize(
            typedArray.getDimensionPixelSize(18, -1),
            1
        )
        setDrawableSize(
            typedArray.getDimensionPixelSize(10, -1),
            2
        )
        setDrawableSize(
            typedArray.getDimensionPixelSize(6, -1),
            3
        )
    }

    /** Set [TextViewUIModel.text], [TextViewUIModel.drawableResId], [TextViewUIModel.drawablePosition]. */
    fun bindModel(model: TextViewUIModel) {
        // Goes through the setText override, so a required view formats the model text.
        text = model.text
        if (model.drawableResId != null && model.drawablePosition != null) {
            setDrawable(
                model.drawableResId, model.drawablePosition,
                model.tintId, model.outerTintId, model.innerTintId
            )
        }
        // Runs after setDrawable so it resizes the drawable just placed; -1 as the dimension id
        // means no size.
        if (model.drawableSizeDimenId != -1 && model.drawablePosition != null) {
            setDrawableSize(
                resources.getDimensionPixelSize(model.drawableSizeDimenId), model.drawablePosition
            )
        }
        model.textAppearanceResId?.also { setCustomTextAppearance(it) }
    }

    /** Call [setCompoundDrawablesWithIntrinsicBounds] with nulls. */
    fun clearCompoundDrawables() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Create drawable from resource id, [drawableResId].
     * The whole drawable is tinted with [drawableTintId]; without it, only the outer and inner
     * vector paths are tinted with [outerTintId] and [innerTintId].
     */
    fun createDrawable(drawableResId: Int, drawableTintId: Int, outerTintId: Int, innerTintId: Int): Drawable? {
        if (drawableResId == -1) {
            return null
        }
        // Path tints are used only when there is no whole tint and at least one path tint; a set
        // whole tint makes both path tints ignored.
        if (drawableTintId == -1 && (outerTintId != -1 || innerTintId != -1)) {
            val vectorDrawable = f_2.c(context.resources, drawableResId, null)
            vectorDrawable?.i(false)
            if (outerTintId != -1) {
                // Paths are looked up by the names in outerPath and innerPath; a null or
                // differently typed result is skipped by the safe cast, leaving that path
                // untinted.
                val pathOuter = vectorDrawable?.e(outerPath) as? f_2.b_2
                pathOuter?.g(ContextCompat.getColor(context, outerTintId))
            }
            if (innerTintId != -1) {
                val pathInner = vectorDrawable?.e(innerPath) as? f_2.b_2
                pathInner?.g(ContextCompat.getColor(context, innerTintId))
            }
            return vectorDrawable
        } else {
            // Reached with a whole tint or with no tint at all; a null result from
            // AppDrawables.loadDrawable is returned as is.
            return AppDrawables.loadDrawable(context, drawableResId).also {
                it ?: return@also
                if (drawableTintId != -1) {
                    DrawableCompat.setTint(it, ContextCompat.getColor(context, drawableTintId))
                }
            }
        }
    }

    /** Create drawable from [createDrawable] and place it with given [drawablePosition]. */
    fun setDrawable(
        drawableResId: Int,
        drawablePosition: Int,
        drawableTintId: Int = -1,
        outerTintId: Int = -1,
        innerTintId: Int = -1
    ) {
        // The drawable goes in with its current bounds through placeDrawable, while
        // setDrawableWithIntrinsicBounds gives it its intrinsic size.
        val drawable = createDrawable(drawableResId, drawableTintId, outerTintId, innerTintId)
        placeDrawable(drawable, drawablePosition)
    }

    /** Create drawable from given [drawableResId] and a [Context] object. */
    fun setDrawableFromResource(drawableResId: Int, drawablePosition: Int) {
        // No tint is applied, and placeIntrinsicDrawable clears the other three positions.
        placeIntrinsicDrawable(AppCompatResources.getDrawable(context, drawableResId), drawablePosition)
    }

    /**
     * Place drawable with given [Drawable.intrinsicHeight] and [Drawable.intrinsicWidth].
     */
    fun placeIntrinsicDrawable(drawable: Drawable?, drawablePosition: Int) {
        when (drawablePosition) {
            0 -> setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            1 -> setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
            2 -> setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            3 -> setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
        }
    }

    /**
     * Create drawable from [createDrawable] and place it with its intrinsic bounds at [drawablePosition],
     * keeping the other drawables.
     */
    fun setDrawableWithIntrinsicBounds(
        drawableResId: Int,
        drawablePosition: Int,
        drawableTintId: Int = -1,
        outerTintId: Int = -1,
        innerTintId: Int = -1
    ) {
        val drawable = createDrawable(drawableResId, drawableTintId, outerTintId, innerTintId)
        placeDrawableKeepingOthers(drawable, drawablePosition)
    }

    /**
     * Place drawable with given [Drawable.intrinsicHeight] and [Drawable.intrinsicWidth]
     * inside of [drawablePosition].
     */
    fun placeDrawableKeepingOthers(drawable: Drawable?, drawablePosition: Int) {
        // Kept drawables also get their intrinsic bounds again, so a size set earlier with
        // setDrawableSize on another position is reset.
        val d0 = compoundDrawablesRelative[0]
        val d1 = compoundDrawablesRelative[1]
        val d2 = compoundDrawablesRelative[2]
        val d3 = compoundDrawablesRelative[3]
        when (drawablePosition) {
            0 -> setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d1, d2, d3)
            1 -> setCompoundDrawablesRelativeWithIntrinsicBounds(d0, drawable, d2, d3)
            2 -> setCompoundDrawablesRelativeWithIntrinsicBounds(d0, d1, drawable, d3)
            3 -> setCompoundDrawablesRelativeWithIntrinsicBounds(d0, d1, d2, drawable)
        }
    }

    /** Set size of existing [TextView.getCompoundDrawablesRelative] with given [size],in pixels. */
    fun setDrawableSize(size: Int, drawablePosition: Int) {
        // An empty position or a size of zero or less changes nothing; size 24 gives bounds 0, 0,
        // 24, 24.
        compoundDrawablesRelative[drawablePosition]?.apply {
            if (size > 0) {
                setBounds(0, 0, size, size)
                // Re-placing is needed because the TextView takes drawable sizes when drawables
                // are set.
                placeDrawable(this, drawablePosition)
            }
        }
    }

    fun setRequired(value: Boolean) {
        if (value) {
            // The flag is stored before text is reassigned, so that assignment passes through the
            // setText override with required already true.
            this.required = value
            text = context.getString(R.string.general_required_string, text.trimEnd(*charArrayOf()))
        } else if (required && !value) {
            this.required = value
            text = text.trimEnd(*charArrayOf())
        }
    }

    /** Formats non-empty text with [R.string.general_required_string] while the view is required. */
    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null, empty, or any text while not required passes through unchanged; required text such
        // as "Name" is replaced by general_required_string formatted with it.
        var result = if (required && !text.isNullOrEmpty()) null else text
        if (result == null && text != null) {
            result = context.getString(R.string.general_required_string, text.trimEnd(*charArrayOf()))
        }
        super.setText(result, type)
    }
}
