/*
 * A vertical LinearLayout that inflates the bubble layout into itself and shows one text label,
 * set through setTitle. Clipping is turned off for its children and its padding, so content may
 * draw outside its bounds.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.bindView

class FlexibleSearchGraphBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val textView by bindView<PGSTextView>(R.id.bubble_view_textview_label)

    init {
        clipChildren = false
        clipToPadding = false
        View.inflate(context, R.layout.layout_bubble_view, this)
        orientation = VERTICAL
    }

    fun setTitle(title: String) {
        textView.text = title
    }
}
