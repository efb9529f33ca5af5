package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import animation.setVisible
import app.ui.binding.SearchFlightItemBinding
import ui.animation.AnimationHelper2

class PGSSearchFlightItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SearchFlightItemBinding = SearchFlightItemBinding.inflate(LayoutInflater.from(context), this)

    private val title get() = binding.titleText
    private val subtitle get() = binding.subtitleText

    fun getTitle(): String = title.text.toString()

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * Enabled state is set first and then mirrored onto the title and subtitle, so the row and its
     * texts always agree.
     */
    fun setOffline(isOffline: Boolean) {
        isEnabled = !isOffline
        AnimationHelper2.setViewsEnabled(isEnabled, title, subtitle)
    }

    fun alignSubtitleEnd() {
        // Only LinearLayout params carry gravity; with any other params nothing changes, not even
        // the row's own gravity.
        val params = subtitle.layoutParams as? LinearLayout.LayoutParams ?: return
        params.gravity = Gravity.END
        subtitle.layoutParams = params
        // Qualified so the row itself is aligned, not the subtitle.
        this@PGSSearchFlightItemView.gravity = Gravity.END
    }

    fun setSubtitle(text: SpannableString) {
        subtitle.text = text
    }

    fun setSubtitleVisible(subtitleVisible: Boolean) {
        subtitle.setVisible(subtitleVisible)
    }

    fun setTitle(title: SpannableString) {
        this.title.text = title
    }
}
