/*
 * A horizontal row view that inflates a layout holding a label text, an info text and an image
 * view on each side, then fills them from styled XML attributes. Construction runs in a fixed
 * order: inflate, bind the views with ButterKnife, set layout params and orientation, then read
 * attributes. Attribute reading sets both texts, shows and tints each side image only when a
 * drawable is given, and applies text appearances with defaults. Public setters later replace the
 * texts or attach click handlers to the side images.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.renbefen.pegasus.R

import animation.getStringRes
import animation.setTintFromResource
import animation.setVisible

import kotlin.jvm.JvmOverloads

import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

class PGSLabeledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.textView_labeledTextView_info)
    lateinit var textViewInfo: PGSTextView

    @BindView(R.id.textView_labeledTextView_label)
    lateinit var textViewLabel: PGSTextView

    @BindView(R.id.imageView_labeledNumberView_leftCompound)
    lateinit var imageViewLeftCompound: PGSImageView

    @BindView(R.id.imageView_labeledNumberView_rightCompound)
    lateinit var imageViewRightCompound: PGSImageView

    /**
     * Stays 0 (ResourcesCompat.ID_NULL) unless the attribute supplies a drawable, so
     * bindCompoundDrawable leaves that side untouched.
     */
    private var leftDrawableResId = 0
    private var rightDrawableResId = 0

    init {
        View.inflate(context, R.layout.layout_labeled_text_view, this)
        // Binding must follow inflation, because the views exist only then. It must also precede
        // applyAttributes, since reading a lateinit field before it is set throws.
        ButterKnife.bind(this)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL

        applyAttributes(attrs)
    }

    // Styleable indices of PGSLabeledTextView are used as raw numbers below
    private fun applyAttributes(attrs: AttributeSet?) {
        // When the view is created in code with no attributes, nothing here runs, so texts, images
        // and appearances keep the inflated layout's defaults.
        if (attrs != null) {
            val pgsLabeledTextView =
                context.obtainStyledAttributes(
                    attrs,
                    PGSPhoneNumberViewStyleable.PGSLabeledTextView
                )

            textViewLabel.text =
                getStringRes(pgsLabeledTextView.getResourceId(1, 0))

            textViewInfo.text =
                getStringRes(pgsLabeledTextView.getResourceId(7, 0))

            // The default is the field's current value, 0 at construction, so a missing attribute
            // yields ID_NULL and no image is shown.
            rightDrawableResId =
                pgsLabeledTextView.getResourceId(
                    8,
                    rightDrawableResId
                )

            // A tint index of -1 stands for an absent attribute, which bindCompoundDrawable checks
            // before applying each tint.
            bindCompoundDrawable(
                imageView = imageViewRightCompound,
                compoundDrawableResource = rightDrawableResId,
                compoundTint = pgsLabeledTextView.getResourceId(11, -1),
                compoundInnerTint = pgsLabeledTextView.getResourceId(9, -1),
                compoundOuterTint = pgsLabeledTextView.getResourceId(10, -1)
            )

            leftDrawableResId =
                pgsLabeledTextView.getResourceId(
                    3,
                    leftDrawableResId
                )

            bindCompoundDrawable(
                imageView = imageViewLeftCompound,
                compoundDrawableResource = leftDrawableResId,
                compoundTint = pgsLabeledTextView.getResourceId(6, -1),
                compoundInnerTint = pgsLabeledTextView.getResourceId(4, -1),
                compoundOuterTint = pgsLabeledTextView.getResourceId(5, -1)
            )

            // This must run before recycle, because it still reads from the typed array, which may
            // not be used once recycled.
            applyTextAppearances(pgsLabeledTextView)
            pgsLabeledTextView.recycle()
        }
    }

    private fun bindCompoundDrawable(
        imageView: PGSImageView,
        @DrawableRes compoundDrawableResource: Int,
        @ColorRes compoundTint: Int,
        @ColorRes compoundInnerTint: Int,
        @ColorRes compoundOuterTint: Int
    ) {
        if (compoundDrawableResource != ResourcesCompat.ID_NULL) {
            imageView.setImageResource(compoundDrawableResource)

            // The single tint takes priority. For example, if both tint 11 and inner tint 9 are
            // set on the right side, only setTintFromResource runs and the inner and outer tints
            // are ignored. Inner and outer tints apply independently of each other.
            when {
                compoundTint != -1 -> imageView.setTintFromResource(compoundTint)
                else -> {
                    if (compoundInnerTint != -1) {
                        imageView.setInnerTint(compoundInnerTint)
                    }
                    if (compoundOuterTint != -1) {
                        imageView.setOuterTint(compoundOuterTint)
                    }
                }
            }
            // Visibility is only ever turned on here. A side without a drawable keeps whatever
            // visibility the layout gave it.
            imageView.setVisible(true)
        }
    }

    /**
     * The label takes its style from index 2 and the info text from index 0, each falling back to
     * the named default style when absent.
     */
    private fun applyTextAppearances(typedArray: TypedArray) {
        textViewLabel.setCustomTextAppearance(
            typedArray.getResourceId(
                2,
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase
            )
        )

        textViewInfo.setCustomTextAppearance(
            typedArray.getResourceId(
                0,
                R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
            )
        )
    }

    fun setLabel(label: String) {
        textViewLabel.text = label
    }

    /**
     * A null value clears the info text, which setLabel cannot do since it takes a non-null
     * String.
     */
    fun setText(text: String?) {
        textViewInfo.text = text
    }

    /**
     * Each call replaces the image's previous click listener, and the lambda receives the clicked
     * image view.
     */
    fun setLeftDrawableClickListener(listener: (view: View) -> Unit) {
        imageViewLeftCompound.setOnClickListener { listener.invoke(it) }
    }

    fun setRightDrawableClickListener(listener: (view: View) -> Unit) {
        imageViewRightCompound.setOnClickListener { listener.invoke(it) }
    }
}
