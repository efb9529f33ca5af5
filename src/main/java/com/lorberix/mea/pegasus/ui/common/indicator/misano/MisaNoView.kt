/*
 * An indicator whose items are MisaNoView2 views bound to MisaNoItemModel. It can return the item
 * whose model state is 1. It saves its model list in a Bundle under "ITEM_LIST" next to the
 * superclass state, and on restore it rebuilds the views from that list.
 */
package com.lorberix.mea.pegasus.ui.common.indicator.misano

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import misano.MisaNoItemModel
import misano.MisaNoView2
import app.util4.BundleUtils
import com.lorberix.mea.pegasus.ui.common.indicator.IndicatorView

class MisaNoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : IndicatorView<MisaNoItemModel, MisaNoView2>(context, attrs, defStyleAttr) {


    override fun createItemView(model: MisaNoItemModel): MisaNoView2 {
        // The model is not used here; the base class hands it over through accept afterwards.
        return MisaNoView2(context)
    }

    fun getActiveIndicatorItemView(): MisaNoView2? {
        // Returns the first match, or null when no item has state 1 or the list is empty.
        for (item in indicatorViewList) {
            // State 1 marks the active leg
            if (item.uiModel?.state == 1) {
                return item
            }
        }
        return null
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // This assumes the state is the Bundle produced by onSaveInstanceState below.
        val bundle = state as Bundle
        super.onRestoreInstanceState(BundleUtils.getSuperState(bundle))
        // A missing list becomes an empty list, so the rebuild then creates no items.
        uiModelList = bundle.getParcelableArrayList<MisaNoItemModel>("ITEM_LIST") ?: arrayListOf()
        clearViews()
        rebuildItemViews()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        BundleUtils.addSuperState(bundle, super.onSaveInstanceState() as Parcelable)
        // Only the models are saved; the views are rebuilt from them.
        bundle.putParcelableArrayList("ITEM_LIST", uiModelList)
        return bundle
    }
}
