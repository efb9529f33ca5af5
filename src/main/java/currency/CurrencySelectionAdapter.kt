package currency

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionViewHolder
import recycler.BaseRecyclerAdapter

internal class CurrencySelectionAdapter(
    currencyUIModelList: ArrayList<CurrencyUIModel>
) : BaseRecyclerAdapter<CurrencySelectionViewHolder>() {

    var currencies: ArrayList<CurrencyUIModel> = currencyUIModelList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CurrencySelectionViewHolder(parent)

    override fun onBindViewHolder(viewHolder: CurrencySelectionViewHolder, position: Int) =
        viewHolder.bind(currencies[position])

    /**
     * Swaps in the given list by reference and redraws every row, because no per-item change is
     * reported.
     */
    fun updateCurrencies(value: ArrayList<CurrencyUIModel>) {
        currencies = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currencies.size
}
