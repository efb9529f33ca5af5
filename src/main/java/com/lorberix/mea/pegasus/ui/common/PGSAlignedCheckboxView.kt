/*
 * Provides a LinearLayout that inflates a checkbox next to a separate text view and forwards each
 * checked-state change to one optional listener.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import com.renbefen.pegasus.R

class PGSAlignedCheckboxView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_top_aligned_checkbox)
    lateinit var checkbox: PGSCheckBox

    @BindView(R.id.layout_top_aligned_checkbox_textview)
    lateinit var textView: PGSTextView

    var checkboxListener: CheckboxListener? = null

    init {
        // The layout has to be inflated into this view before ButterKnife.bind, because the bound
        // lateinit fields are looked up among the inflated children.
        View.inflate(getContext(), R.layout.layout_aligned_checkbox, this)
        ButterKnife.bind(this)
    }

    fun setListener(listener: CheckboxListener) {
        this.checkboxListener = listener
    }

    /**
     * Also fires when setChecked changes the state from code, so the listener hears programmatic
     * changes as well as user taps.
     */
    @OnCheckedChanged(R.id.layout_top_aligned_checkbox)
    fun onCheckedChanged(isChecked: Boolean) {
        checkboxListener?.onCheckedChanged(isChecked)
    }

    fun setChecked(isChecked: Boolean) {
        checkbox.isChecked = isChecked
    }

    interface CheckboxListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
