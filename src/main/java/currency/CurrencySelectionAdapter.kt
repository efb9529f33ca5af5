/*
 * Feeds a RecyclerView with currency rows and reports radio-button taps to one optional listener.
 * updateCurrencies swaps the whole list and redraws every row. A tap passes the tapped view and
 * the row's position at tap time, so the listener can look the entry up in currencies.
 */
package currency

import android.view.View
import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionViewHolder
import recycler.BaseRecyclerAdapter

internal class CurrencySelectionAdapter(
    currencyUIModelList: ArrayList<CurrencyUIModel>
) : BaseRecyclerAdapter<CurrencySelectionViewHolder>() {

    var currencies: ArrayList<CurrencyUIModel> = currencyUIModelList

    private var onItemSelected: ((View, Int) -> Unit)? = null

    /** Called with the tapped row's radio button and its position. */
    fun setOnItemSelectedListener(listener: (View, Int) -> Unit) {
        onItemSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CurrencySelectionViewHolder(parent)

    override fun onBindViewHolder(viewHolder: CurrencySelectionViewHolder, position: Int) {
        viewHolder.bind(currencies[position])
        viewHolder.radioButtonCurrency.setOnClickListener { view ->
            onItemSelected?.invoke(view, viewHolder.adapterPosition)
        }
    }

    fun updateCurrencies(value: ArrayList<CurrencyUIModel>) {
        currencies = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currencies.size
}
