/*
 * Wraps the shared expandable view with a switch that can block expanding and collapsing, a list
 * of expand listeners, and an enabled state that reaches the header and content views. The init
 * block installs one superclass listener that forwards onExpand and onCollapse to every listener
 * added with addExpandListener.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import animation.applyRecursive
import com.lorberix.mea.android.ui.views.MTSExpandableView
import kotlin.ReplaceWith

class PGSExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MTSExpandableView(context, attrs, defStyleAttr) {

    var expandEnabled = true
    private val expandListeners = mutableListOf<ExpandableViewListener>()

    init {
        setExpandableViewListener(object : ExpandableViewListener {
            override fun onCollapse(v: View) {
                expandListeners.forEach { it.onCollapse(v) }
            }

            override fun onExpand(v: View) {
                expandListeners.forEach { it.onExpand(v) }
            }
        })
    }

    override fun collapse() {
        // When expandEnabled is false, collapse and expand return without changing state.
        if (expandEnabled) {
            super.collapse()
        }
    }

    override fun expand() {
        if (expandEnabled) {
            super.expand()
        }
    }

    fun addExpandListener(listener: ExpandableViewListener) {
        expandListeners.add(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        headerView.applyRecursive { isEnabled = enabled }
        expandableView.applyRecursive { isEnabled = enabled }
    }

    /**
     * Calling this directly replaces the forwarding listener from init, which cuts off every
     * listener added with addExpandListener.
     */
    @Deprecated(
        "Use add expand listener instead",
        ReplaceWith("addExpandListener(listener)", "com.lorberix.mea.pegasus.ui.common.PGSExpandableView.addExpandListener")
    )
    override fun setExpandableViewListener(listener: ExpandableViewListener?) {
        super.setExpandableViewListener(listener)
    }
}
