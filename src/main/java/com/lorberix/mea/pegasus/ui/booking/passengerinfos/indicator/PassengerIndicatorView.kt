/*
 * Shows one indicator item per passenger model by plugging PassengerIndicatorView2 into the
 * generic IndicatorView, and keeps the model list across state save and restore. Saving wraps the
 * parent's state and the model list in one Bundle under the ITEM_LIST key. Restoring reads that
 * list back, drops the current item views and rebuilds them from it.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.indicator

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.lorberix.mea.pegasus.ui.common.indicator.IndicatorView
import passenger.indicator.IndicatorItemState
import passenger.indicator.PassengerIndicatorUIModel
import passenger.indicator.PassengerIndicatorView2
import app.util4.BundleUtils

class PassengerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndicatorView<PassengerIndicatorUIModel, PassengerIndicatorView2>(context, attrs, defStyleAttr) {

    /**
     * Returns the first item whose model is in the UNDER_EDIT state, or null when no item is.
     */
    fun getActiveIndicatorItemView() =
        indicatorViewList.firstOrNull { it.uiModel.state == IndicatorItemState.UNDER_EDIT }


    override fun createItemView(model: PassengerIndicatorUIModel): PassengerIndicatorView2 {
        return PassengerIndicatorView2(context, uiModel = model)
    }


    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state is the Bundle built by onSaveInstanceState; if the ITEM_LIST entry is
        // absent, the !! throws.
        val bundle = state as Bundle
        super.onRestoreInstanceState(BundleUtils.getSuperState(bundle))
        this.uiModelList =
            bundle.getParcelableArrayList("ITEM_LIST")!!
        clearViews()
        rebuildItemViews()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val outState = Bundle()
        val superState = super.onSaveInstanceState()!!
        BundleUtils.putSuperState(outState, superState)
        outState.putParcelableArrayList("ITEM_LIST", this.uiModelList)
        return outState

    }

}
