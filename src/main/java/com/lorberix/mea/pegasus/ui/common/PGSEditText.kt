/*
 * Extends the shared edit text with text and hint read from layout attributes, a fan-out for focus
 * listeners, and helpers for editability and input filters. The init block installs one focus
 * listener that forwards every focus change to the list filled by addOnFocusChangeListener.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import animation.getStringRes
import com.lorberix.mea.android.ui.views.MTSEditText
import com.renbefen.pegasus.R
import com.renbefen.pegasus.R.styleable as Styleables
import app.styling.EditTextStyler

class PGSEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mtsEditTextStyle
) : MTSEditText(context, attrs, defStyle) {

    private val focusChangeListeners = mutableListOf<View.OnFocusChangeListener>()

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, Styleables.PGSEditText).apply {
                // Index 1 of the PGSEditText styleable supplies the text and index 0 the hint; a
                // resource id of 0 means the attribute was not set.
                getResourceId(1, 0).takeIf { it != 0 }
                    ?.let { setText(getStringRes(it)) }
                getResourceId(0, 0).takeIf { it != 0 }
                    ?.let { hint = getStringRes(it) }
                recycle()
            }
        }

        // Iterates over a copy, so a listener can add or remove listeners while being notified
        // without disturbing the loop.
        setOnFocusChangeListener { v, hasFocus ->
            focusChangeListeners.toList().forEach { it.onFocusChange(v, hasFocus) }
        }

        EditTextStyler.applyAttributes(this, attrs)
    }

    /**
     * Enables or disables editing by toggling the enabled and focusable states.
     */
    fun setEditable(editable: Boolean) {
        isEnabled = editable
        isFocusableInTouchMode = editable
        isFocusable = editable
    }

    /**
     * Calling this replaces the dispatching listener set in init, so listeners added with
     * addOnFocusChangeListener stop being notified.
     */
    @Deprecated("Use addOnFocusChangeListener instead.")
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    fun addOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        focusChangeListeners.add(listener)
    }

    fun removeOnFocusChangeListener(listener: View.OnFocusChangeListener) =
        focusChangeListeners.remove(listener)

    /** Adds a filter after the ones already set; they run in that order. */
    fun addFilter(filter: InputFilter) {
        filters = filters + filter
    }
}
