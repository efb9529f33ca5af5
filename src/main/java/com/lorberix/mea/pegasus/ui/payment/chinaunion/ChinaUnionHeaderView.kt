/*
 * Clickable-looking header row for the China Union option: a horizontal, white, padded strip with
 * a title and an expand arrow. Callers set a translatable title and drive the arrow's expanded
 * state.
 */
package com.lorberix.mea.pegasus.ui.payment.chinaunion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation.getColorCompat
import animation.getDimensionPixelSize
import animation.getTranslatedText
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2
import app.model3.TranslatableString

class ChinaUnionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.layout_china_union_expandable_view_header_textview_title)
    lateinit var textviewHeaderTitle: PGSTextView

    @BindView(R.id.layout_china_union_expandable_view_header_image_view_arrow)
    lateinit var imageViewHeaderArrow: PGSImageView

    /**
     * Inflates the layout first and binds last, because ButterKnife.bind needs the inflated
     * children to exist.
     */
    init {
        View.inflate(context, com.renbefen.pegasus.R.layout.layout_china_union_expandable_view_header, this)
        orientation = HORIZONTAL
        // Medium horizontal padding and large vertical padding on both top and bottom.
        setPadding(
            getDimensionPixelSize(R.dimen.space_medium),
            getDimensionPixelSize(R.dimen.space_large),
            getDimensionPixelSize(R.dimen.space_medium),
            getDimensionPixelSize(R.dimen.space_large)
        )
        setBackgroundColor(getColorCompat(R.color.c_ffffff))
        ButterKnife.bind(this)
    }

    /**
     * Passes the arrow view and the expanded flag to AnimationHelper2.animateExpandArrow.
     */
    fun setArrowExpanded(onExpand: Boolean) {
        AnimationHelper2.animateExpandArrow(imageViewHeaderArrow, onExpand)
    }

    /**
     * Accepts a nullable TranslatableString and shows the text that getTranslatedText resolves for
     * it.
     */
    fun setTitle(title: TranslatableString?) {
        textviewHeaderTitle.text = getTranslatedText(title)
    }
}
