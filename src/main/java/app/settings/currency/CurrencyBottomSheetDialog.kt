/*
 * A bottom sheet dialog lists currencies in a three-column grid and is fully wired in init, so it
 * can be used as soon as it is built. Callers push the list through submitCurrencies. Tapping a
 * cell closes the sheet and calls onCurrencyChangeListener only when the code differs from
 * CurrencyHelper.selectedCurrency. The close icon cancels the sheet without any callback.
 */
package app.settings.currency

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.cards.GridSpacingItemDecoration
import app.flow2.ResourceUtils
import app.ui.binding.CurrencyBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renbefen.pegasus.R
import currency.CurrencyUIModel
import currency2.CurrencyHelper

class CurrencyBottomSheetDialog(
    context: Context,
    private val onCurrencyChangeListener: (String) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    /**
     * The view is inflated without a parent because setContentView in init attaches it to the
     * dialog.
     */
    private val binding = CurrencyBottomSheetBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        setDismissWithAnimation(true)
        setupViews()
    }

    private fun setupViews() {
        binding.imageViewClose.setOnClickListener {
            cancel()
        }
        binding.recyclerViewCurrencies.apply {
            // This span count of 3 has to match spanCount in the decoration below, or the spacing
            // is worked out for the wrong number of columns.
            layoutManager = GridLayoutManager(context, 3)
            // submitCurrencies casts back to this adapter type, so replacing it with another type
            // makes that cast throw.
            adapter = CurrencyBottomSheetAdapter(::closeDialogWithSelection)

            // Spacing between the grid cells
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 3,
                    horizontalSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.space_xx_large),
                    verticalSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_large),
                    includeEdge = false
                )
            )
        }
    }

    /**
     * The list goes to the adapter's diffing submitList, so only changed cells are redrawn.
     */
    fun submitCurrencies(currencies: List<CurrencyUIModel>) {
        (binding.recyclerViewCurrencies.adapter as CurrencyBottomSheetAdapter).submitList(currencies)
    }

    private fun closeDialogWithSelection(selectedCurrencyCode: String) {
        // The sheet closes on every tap, even on the currency that is already selected.
        cancel()
        // If "EUR" is already selected and the user taps "EUR", the sheet closes with no callback.
        if (CurrencyHelper.selectedCurrency != selectedCurrencyCode) {
            onCurrencyChangeListener.invoke(selectedCurrencyCode)
        }
    }
}
