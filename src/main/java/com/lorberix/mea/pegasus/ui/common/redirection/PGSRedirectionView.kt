/*
 * Builds a horizontal row that inflates its child layout into itself, binds the icon, title,
 * message and arrow children through ButterKnife, and fills them from a RedirectionViewUIModel.
 * The init block runs at construction, so the lateinit children are ready before any call to bind.
 */
package com.lorberix.mea.pegasus.ui.common.redirection

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import animation.getDimensionPixelSize
import animation.getDrawableCompat
import animation.setVisible

import redirection.RedirectionViewUIModel

import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * This [LinearLayout] includes [icon], [title], [message] and [redirectionArrow].
 */
class PGSRedirectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mtsTextViewStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_redirection_icon)
    lateinit var icon: PGSImageView

    @BindView(R.id.layout_redirection_title)
    lateinit var title: PGSTextView

    @BindView(R.id.layout_redirection_message)
    lateinit var message: PGSTextView

    @BindView(R.id.layout_redirection_arrow)
    lateinit var redirectionArrow: PGSImageView

    /**
     * [message] is hidden when [RedirectionViewUIModel.message] is null.
     */
    fun bind(uiModel: RedirectionViewUIModel) {
        // The icon goes into the view background, not its image content.
        icon.background = getDrawableCompat(uiModel.icon)
        title.text = uiModel.title
        message.text = uiModel.message
        message.setVisible(uiModel.message != null)
    }

    init {
        // Passing this as root attaches the inflated children to this view, which ButterKnife.bind
        // needs to find them by id.
        View.inflate(context, R.layout.layout_redirection, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Only horizontal padding is set: space_medium on the left, space_x_small on the right,
        // and zero at top and bottom.
        setPadding(getDimensionPixelSize(R.dimen.space_medium), 0, getDimensionPixelSize(R.dimen.space_x_small), 0)
        ButterKnife.bind(this)
    }
}
