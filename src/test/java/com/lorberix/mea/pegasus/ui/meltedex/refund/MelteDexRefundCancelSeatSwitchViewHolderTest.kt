package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.meltedex.MelteDexRefundCancelSeatSwitchUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import checkin.tap

@RunWith(RobolectricTestRunner::class)
class MelteDexRefundCancelSeatSwitchViewHolderTest {

    private fun holder(): MelteDexRefundCancelSeatSwitchViewHolder {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Context>(),
            androidx.appcompat.R.style.Theme_AppCompat_Light
        )
        // The row laid out as the refund list lays it out, at the screen's width.
        return MelteDexRefundCancelSeatSwitchViewHolder(FrameLayout(context)).apply {
            itemView.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
        }
    }

    @Test
    fun tappingTheCancelAllSeatsSwitchHandsItsNewStateOn() {
        val states = mutableListOf<Boolean>()
        val holder = holder()
        holder.bind(MelteDexRefundCancelSeatSwitchUiModel { states += it })

        holder.cancelSeatsSwitch.tap()
        holder.cancelSeatsSwitch.tap()

        assertEquals(listOf(true, false), states)
    }

    @Test
    fun checkingTheSwitchFromTheListDoesNotCallTheAction() {
        val states = mutableListOf<Boolean>()
        val holder = holder()
        holder.bind(MelteDexRefundCancelSeatSwitchUiModel { states += it })

        holder.setSwitchChecked(true)

        assertEquals(emptyList<Boolean>(), states)
        assertEquals(true, holder.cancelSeatsSwitch.isChecked)
    }
}
