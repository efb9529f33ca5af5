/*
 * Restores and saves the gift card indicator items so that the row of indicator views survives a
 * configuration change. Each item view is a plain GiftCardIndicatorItemView, and the model is
 * ignored when it is created. The saved Bundle holds the parent's super state next to the
 * parcelled uiModelList, and restoring reads both back in the same shape.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.indicator

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.lorberix.mea.pegasus.ui.common.indicator.IndicatorView
import pegasus.ui.indicator.IndicatorView as GiftCardIndicatorItemView
import pegasus.ui.indicator.GiftCardIndicatorModel
import app.util4.BundleUtils

class GiftCardIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndicatorView<GiftCardIndicatorModel, GiftCardIndicatorItemView>(context, attrs, defStyleAttr) {

    override fun createItemView(model: GiftCardIndicatorModel): GiftCardIndicatorItemView =
        GiftCardIndicatorItemView(context)

    /**
     * Expects the Bundle built by onSaveInstanceState, and the cast fails on any other Parcelable.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(BundleUtils.getSuperState(bundle))
        // A missing key gives an empty list, so the rebuild then produces no item views.
        uiModelList = bundle.getParcelableArrayList(KEY_ITEM_LIST) ?: arrayListOf()
        clearViews()
        rebuildItemViews()
    }

    override fun onSaveInstanceState(): Parcelable {
        val b = Bundle()
        // The parent state is kept in the same Bundle so that onRestoreInstanceState can hand it
        // back to super.
        BundleUtils.putSuperState(b, super.onSaveInstanceState() as Parcelable)
        b.putParcelableArrayList(KEY_ITEM_LIST, uiModelList)
        return b
    }

    companion object {
        private const val KEY_ITEM_LIST = "ITEM_LIST"
    }
}
