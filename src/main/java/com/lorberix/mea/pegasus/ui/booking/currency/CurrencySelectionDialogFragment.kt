/*
 * Shows a dialog that lets the user pick one currency from the list in a CurrencySelectionUIModel
 * passed through the fragment arguments. Tapping a row edits the checked flags on that model's
 * items in place. OK takes the checked item, may write its code to CurrencyHelper, reports it to
 * the listener and closes the dialog. The listener is the parent fragment or the activity, found
 * in onAttach and cleared in onDetach.
 */
package com.lorberix.mea.pegasus.ui.booking.currency

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.core.dialog.BaseAlertDialogFragment
import com.renbefen.pegasus.R
import currency.CurrencySelectionListener
import currency.CurrencySelectionAdapter
import currency.CurrencySelectionUIModel
import currency2.CurrencyHelper
import unnamed.ExtraDelegate

class CurrencySelectionDialogFragment : BaseAlertDialogFragment() {

    /**
     * Read through CurrencyUiModelReader from the "KEY_UI_MODEL" argument written by newInstance,
     * so both keys must stay equal.
     */
    private val model: CurrencySelectionUIModel by ExtraDelegate(CurrencyUiModelReader(this, "KEY_UI_MODEL"))

    @BindView(R.id.fragment_dialog_currency_selection_recycler_view_currencies)
    lateinit var recyclerViewCurrencies: RecyclerView

    private var listener: CurrencySelectionListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dialog_currency_selection
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerViewCurrencies.apply {
            val adapter = CurrencySelectionAdapter(model.currencyList)
            // Clearing every item before checking the tapped one keeps at most one item checked,
            // which onOkClick relies on when it takes the first checked item.
            adapter.setOnItemSelectedListener { _: View, position: Int ->
                // Unselect all
                model.currencyList.forEach { it.checked = false }

                // Select at position
                model.currencyList[position].checked = true
                // The flags are changed on the model's own list, so the adapter is handed that
                // same list again to show the new state.
                adapter.updateCurrencies(model.currencyList)
            }
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment takes precedence over the hosting activity as listener
        if (parentFragment != null && parentFragment is CurrencySelectionListener) {
            listener = parentFragment as CurrencySelectionListener
        } else if (activity is CurrencySelectionListener) {
            listener = activity as CurrencySelectionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach no host is referenced, so an OK click reaches a listener only if a later
        // onAttach found one.
        listener = null
    }

    @OnClick(R.id.fragment_dialog_currency_selection_text_view_cancel)
    fun onCancelClick() {
        dismiss()
    }

    @OnClick(R.id.fragment_dialog_currency_selection_text_view_ok)
    fun onOkClick() {

        // If no item is checked, OK does nothing and the dialog stays open.
        val selectedUi = model.currencyList.find { it.checked } ?: return
        val currencyHelper = CurrencyHelper
        val selectedCurrency = currencyHelper.selectedCurrency

        // CurrencyHelper is written only when the model asks for it and the code differs. For
        // example, with "EUR" stored and "EUR" picked, nothing is written.
        if (model.updateSelectedCurrency && selectedCurrency != selectedUi?.code) {
            currencyHelper.setSelectedCurrency(selectedUi?.code ?: "")
        }
        // With no listener, nothing is reported, but the dialog still closes.
        listener?.onCurrencySelected(selectedUi!!)
        dismiss()
    }

    companion object CurrencySelectionFactory {
        /**
         * Stores the model under the key the model property reads, so the model survives the
         * fragment being recreated.
         */
        fun newInstance(uiModel: CurrencySelectionUIModel): CurrencySelectionDialogFragment {

            return CurrencySelectionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_UI_MODEL", uiModel)
                }
            }
        }
    }
}
