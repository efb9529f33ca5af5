/*
 * Makes the V2 input view a read-only field. Taps on the click-consumer overlay call
 * notifySelected, which invokes the constructor-supplied listener only while enabled, and the
 * default hint is the select placeholder string.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import com.renbefen.pegasus.R
import animation.getStringRes
import animation.setVisible

open class PGSSelectableViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var onViewSelectedListener: (PGSInputViewV2) -> Any = { }
) : PGSInputViewV2(context, attrs, defStyleAttr, false) {

    init {
        setEditable(false)
        frameLayoutClickConsumer.setVisible(true)
        frameLayoutClickConsumer.setOnClickListener { notifySelected() }
    }

    override val defaultHint: String
        get() = getStringRes(R.string.general_selectPlaceHolder_label)

    // As with the listener, non-blank text detaches the overlay's click handler for good; blank
    // text leaves it attached.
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
