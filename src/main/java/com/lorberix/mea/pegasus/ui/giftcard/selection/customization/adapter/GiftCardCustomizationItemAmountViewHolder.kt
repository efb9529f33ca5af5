/*
 * Binds the amount item: a currency spinner above a GiftCardAmountView. Picking a currency fills
 * the amount view with that currency's gift cards; checking one stores it in
 * model.selectedGiftCard and reports its fare to the fragment-level listener. Both listeners are
 * attached once in init, and bind only swaps the model and reloads the spinner.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import app.cards.PGSSpinnerListener
import com.lorberix.mea.pegasus.ui.common.PGSSpinner
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardAmountView
import com.renbefen.pegasus.R
import giftcard.customization.GiftCardCustomizationItemAmountModel
import giftcard.customization.GiftCardCustomizationListener
import app.giftcard3.GiftCard
import app.giftcard.customization.ModelCallback
import app.localization.LocalizedStrings

class GiftCardCustomizationItemAmountViewHolder(parentView: ViewGroup, val listener: GiftCardCustomizationListener) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_amount), PGSSpinnerListener, ModelCallback {
    override fun onModel(data: GiftCard) {
        // The model is updated before the listener, so anything reacting to onAmountChanged reads
        // the new selection.
        model.selectedGiftCard = data
        listener.onAmountChanged(data.fare)
    }

    /**
     * Read by both callbacks, so a callback firing before the first bind would hit an
     * uninitialized lateinit.
     */
    lateinit var model: GiftCardCustomizationItemAmountModel
    @BindView(R.id.list_item_giftcard_amount_amount_view)
    lateinit var amountView: GiftCardAmountView
    @BindView(R.id.list_item_giftcard_amount_spinner_currency)
    lateinit var spinnerCurrency: PGSSpinner

    /**
     * Attached once per holder; after rebinding, the same callbacks act on whichever model was
     * bound last.
     */
    init {
        spinnerCurrency.setListener(this)
        amountView.setListener(this)
    }

    fun bind(model: GiftCardCustomizationItemAmountModel) {
        this.model = model
        updateSpinner()
    }

    private fun updateSpinner() {
        spinnerCurrency.setItems(
                model.currencies,
                itemDropdownLayoutRes = R.layout.spinner_item_dropdown_gift_card_currency,
                title = LocalizedStrings.getString(R.string.general_currency_title)
        )

        // The spinner is restored from the model's stored index rather than reset to the first
        // currency.
        spinnerCurrency.spinner.setSelection(model.selectedCurrencyIndex)
    }

    override fun onSpinnerItemSelected(spinner: PGSSpinner, index: Int) {
        // No selected id is passed, so the first gift card of the chosen currency starts checked,
        // not model.selectedGiftCard. The currency must have at least one gift card for that
        // default.
        amountView.showModels(model.getGiftCardsForCurrency(model.currencies[index]))
    }


}
