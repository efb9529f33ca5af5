/*
 * Sealed base for view holders that keeps the last bound model in item; overrides of bindItem must
 * call super so that item is set before they read it.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import app.obtemex.AbstractParcelableBase
import app.cards.DisposingViewHolder

sealed class ObteMexBaseViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : DisposingViewHolder(parent, layoutId) {

    lateinit var item: AbstractParcelableBase

    @CallSuper
    open fun bindItem(uiModel: AbstractParcelableBase) {
        this.item = uiModel
    }

}
