/*
 * Shows one saved account as a row with the account's name and surname, and passes taps on the
 * name area or the remove control to the listener along with the model from the latest bind.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.adapter

import android.view.ViewGroup

import butterknife.BindView
import butterknife.OnClick

import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import app.cards.DisposingViewHolder

import app.savedaccounts.SavedAccountItemModel
import app.savedaccounts.SavedAccountListener

class SavedAccountViewHolder(
    parentView: ViewGroup,
    private val listener: SavedAccountListener
) : DisposingViewHolder(parentView, R.layout.list_item_saved_account) {

    @BindView(R.id.textViewName)
    lateinit var textViewName: PGSTextView
    /**
     * Set only by bind, so a click handler that runs before the first bind throws an
     * uninitialized-property error.
     */
    private lateinit var model: SavedAccountItemModel

    fun bind(model: SavedAccountItemModel) {
        this.model = model
        // The name and surname are joined with one space, so "Ada" and "Lovelace" display as "Ada
        // Lovelace".
        textViewName.text = "${model.name} ${model.surname}"
    }

    @OnClick(R.id.list_item_saved_account_layout_name)
    fun onClickAccount() {
        listener.onSavedAccountSelected(model)
    }

    @OnClick(R.id.list_item_saved_account_text_view_remove)
    fun onClickRemoveAccount() {
        listener.onSavedAccountDeleted(model)
    }
}
