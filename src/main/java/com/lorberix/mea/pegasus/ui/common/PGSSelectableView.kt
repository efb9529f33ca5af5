/*
 * Turns the input view into a read-only field whose click-consumer overlay reports taps to a
 * listener, but only while the view is enabled.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import animation.setVisible

open class PGSSelectableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PGSInputView(context, attrs, defStyleAttr, false) {

    var onViewSelectedListener: (PGSInputView) -> Any = { }

    init {
        setEditable(false)
        frameLayoutClickConsumer.setVisible(true)
        frameLayoutClickConsumer.setOnClickListener { notifySelected() }
    }

    /**
     * Once non-blank text is shown, the overlay's click listener is cleared. Later blank text does
     * not restore it, so taps no longer reach notifySelected.
     */
    override fun setNonEditableText(value: String?) {
        super.setNonEditableText(value)
        if (!value.isNullOrBlank()) {
            frameLayoutClickConsumer.setOnClickListener(null)
        }
    }

    open fun notifySelected() {
        if (!isEnabled) {
            return
        }
        onViewSelectedListener.invoke(this)
    }
}
