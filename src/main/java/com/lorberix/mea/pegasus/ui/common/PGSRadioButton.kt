package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import animation.getStringRes
import com.valranix.appconnect.sdk.AppConnectInternal
import com.renbefen.pegasus.R
import mts.widget.MtsRadioButton

/**
 * PGSRadioButton is a styled radio button that can help user to select among options
 * View have a selection box which have two states: selected-unselected. In that way, user can determine the choice
 */
class PGSRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mtsRadioButtonStyle
) : MtsRadioButton(context, attrs, defStyle), OnCheckedChangeListener {

    /**
     * Null entries are accepted and skipped on dispatch.
     */
    private val listeners = ArrayList<OnCheckedChangeListener?>()

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.PGSRadioButton).let { arr ->
                this.text = getStringRes(arr.getResourceId(0, 0))
                arr.recycle()
            }
        }
        // This view is its own platform listener; replacing it with setOnCheckedChangeListener
        // would stop analytics and the fan-out to added listeners.
        setOnCheckedChangeListener(this)
    }

    fun addCheckedListener(l: OnCheckedChangeListener?) {
        listeners.add(l)
    }

    fun removeCheckedListener(l: OnCheckedChangeListener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        listeners.remove(l)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The analytics event is recorded before any added listener runs.
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
        listeners.forEach { listener -> listener?.onCheckedChanged(buttonView, isChecked) }
    }
}
