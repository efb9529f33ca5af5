/*
 * Binds one option row: the radio button shows the option's localized duration and the selected
 * flag, and a separate text shows the fare amount label.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.localization.LocalizedStrings
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import jaltelix.OptionUIModel

class JalteLixItemViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_freeze_selection) {

    @BindView(R.id.list_item_freeze_selection_radio_button)
    lateinit var radioButtonSelection: PGSRadioButton

    @BindView(R.id.list_item_freeze_selection_text_view_price)
    lateinit var textViewPrice: PGSTextView

    fun bind(uiModel: OptionUIModel) {
        radioButtonSelection.apply {
            // The duration goes through LocalizedStrings and is not shown as it stands.
            text = LocalizedStrings.getString(uiModel.option.optionDuration)
            isChecked = uiModel.selected
        }
        // The row shows the fare label as given, with no formatting here.
        textViewPrice.text = uiModel.option.fare.amount.label
    }
}
