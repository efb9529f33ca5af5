/*
 * Row holding the cancel-seats switch. The activity finds it by adapter position to set its
 * checked state, and each user click reports the new state to the model's action.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.renbefen.pegasus.R
import app.meltedex.MelteDexRefundCancelSeatSwitchUiModel

class MelteDexRefundCancelSeatSwitchViewHolder(parent: ViewGroup) : DisposingViewHolder(parent, R.layout.list_item_easy_seat_cancel_seat_switch) {

    @BindView(R.id.cancelSeatsSwitch)
    lateinit var cancelSeatsSwitch: SwitchCompat

    fun bind(uiModel: MelteDexRefundCancelSeatSwitchUiModel) {
        // Passes the checked state as it is after the click, then calls setIsRecyclable(false).
        cancelSeatsSwitch.setOnClickListener { uiModel.switchAction(cancelSeatsSwitch.isChecked).run { setIsRecyclable(false) } }
    }

    fun setSwitchChecked(checked: Boolean) {
        cancelSeatsSwitch.setChecked(checked)
    }

}
