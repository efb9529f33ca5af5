/*
 * Lays out a horizontal, vertically centred row holding a title and a subtitle from an inflated
 * binding. The properties read and write the two texts and the subtitle's visibility directly on
 * the bound views, while the other methods change only the enabled state, the alignment or the
 * divider.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import androidx.core.content.ContextCompat
import com.renbefen.pegasus.R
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

    private val titleView get() = binding.titleText
    private val subtitleView get() = binding.subtitleText

    /**
     * Reading returns the text converted with toString, so styling spans set through the setter
     * are dropped on read, unlike subtitle, which returns the view's CharSequence as is.
     */
    var title: CharSequence
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    var isSubtitleVisible: Boolean
        get() = subtitleView.visibility == VISIBLE
        set(value) {
            subtitleView.setVisible(value)
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * Offline means disabled: the row's own enabled flag is flipped first, and that same value is
     * then handed to the helper for both text views.
     */
    fun setOfflineMode(isOffline: Boolean) {
        isEnabled = !isOffline
        AnimationHelper2.setViewsEnabled(isEnabled, titleView, subtitleView)
    }

    /**
     * Returns without any change when the subtitle's params are not LinearLayout params. Setting
     * the row's gravity to END replaces the CENTER_VERTICAL value set in init.
     */
    fun alignSubtitleEnd() {
        val params = subtitleView.layoutParams as? LinearLayout.LayoutParams ?: return
        params.gravity = Gravity.END
        subtitleView.layoutParams = params
        this@PGSSearchFlightItemView.gravity = Gravity.END
    }

    /**
     * Draws a thin line before this row's content, separating it from the row beside it.
     */
    fun showDivider() {
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_1dp_grey400_horizontal)
        showDividers = SHOW_DIVIDER_BEGINNING
    }
}
