/*
 * Provides a checkbox whose label can come from a string resource id given in XML.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import com.renbefen.pegasus.R
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import animation.getStringRes
import mts.widget.MtsCheckBox

class PGSCheckBox @JvmOverloads constructor(
    context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.mtsCheckBoxStyle)
    : MtsCheckBox(context, attrs, defStyle) {

        init {
            if (attrs != null) {
                val array = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSCheckBox)
                // An id of 0 means the attribute is absent, and then the text set by the
                // superclass from XML stays in place.
                array.getResourceId(0, 0).let {
                    if (it != 0) {
                        text = getStringRes(it)
                    }
                }
                array.recycle()
            }
    }
}
