/*
 * Wraps an Android Spinner with a title text and an arrow image, loaded from a layout and bound
 * with ButterKnife. Callers fill it with setItems, register a listener, and receive the selected
 * position together with this view.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.annotation.LayoutRes
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemSelected
import com.renbefen.pegasus.R
import animation.setTextKeepBounds
import app.cards.PGSSpinnerListener

class PGSSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * The layout must be inflated before ButterKnife.bind so the annotated views exist; binding
     * also wires the click and selection handlers below.
     */
    init {
        inflate(context, R.layout.layout_spinner, this)
        orientation = LinearLayout.VERTICAL
        ButterKnife.bind(this)
    }

    @BindView(R.id.spinner)
    lateinit var spinner: Spinner

    @BindView(R.id.textView_Spinner)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.imageView_Arrow)
    lateinit var imageViewArrow: PGSImageView

    private var listener: PGSSpinnerListener? = null

    fun setListener(listener: PGSSpinnerListener) {
        this.listener = listener
    }

    fun setItems(items: List<String>, @LayoutRes itemLayoutRes: Int = R.layout.spinner_item_default, @LayoutRes itemDropdownLayoutRes: Int? = null, title: String? = null) {
        val adapter = ArrayAdapter(context, itemLayoutRes, items)
        // Without a drop-down layout, the ArrayAdapter keeps using itemLayoutRes for the open list
        // as well.
        itemDropdownLayoutRes?.let { adapter.setDropDownViewResource(it) }
        spinner.adapter = adapter
        textViewTitle.setTextKeepBounds(title)
    }

    @OnClick(R.id.imageView_Arrow)
    fun onClickArrow() {
        spinner.performClick()
    }

    /**
     * Spinner also reports its initial selection after an adapter is set, so this can fire without
     * a user tap; before setListener it does nothing.
     */
    @OnItemSelected(R.id.spinner)
    fun onSpinnerItemClick(spinner: Spinner, position: Int) {
        listener?.onSpinnerItemSelected(this, position)
    }

}
