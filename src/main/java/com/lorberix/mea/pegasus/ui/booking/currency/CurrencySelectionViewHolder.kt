/*
 * Binds one currency row: the radio button shows the item's code as its label and its checked flag
 * as its state.
 */
package com.lorberix.mea.pegasus.ui.booking.currency

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.renbefen.pegasus.R
import currency.CurrencyUIModel

class CurrencySelectionViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_currency_selection) {

    @BindView(R.id.list_item_currency_selection_radio_button_currency)
    lateinit var radioButtonCurrency: PGSRadioButton

    fun bind(uiModel: CurrencyUIModel) {
        radioButtonCurrency.apply {
            text = uiModel.code
            // Each bind sets the state from the model, so a recycled row never keeps the previous
            // item's check.
            isChecked = uiModel.checked
        }
    }
}
