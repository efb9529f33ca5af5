/*
 * View holder for the currency row of the check-in summary. It shows the currency text and an icon
 * that calls the callback's onRetry2 when selection is enabled. showCardTemporarily shows a notice
 * card and schedules hiding it. hideCardJob is the only state shared across those calls, so only
 * the latest schedule stays active.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import animation.setVisible
import app.cards.DisposingViewHolder
import app.checkin2.SummaryCallback
import app.flow2.bindViewHolderView
import app.util4.isNotNullOrEmpty
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrencySelectionViewHolder2(parentView: ViewGroup, private val listener: SummaryCallback?,
                                   private val dispatcher: CoroutineDispatcher
) : DisposingViewHolder(parentView, R.layout.layout_currency_selection_item) {

    private val textViewCurrency by bindViewHolderView<PGSTextView>(R.id.currency_selection_text_view_currency)
    val imageViewCurrency by bindViewHolderView<PGSImageView>(R.id.currency_selection_imageview_currency_selection)
    private val cardViewCurrencyNotChanged by bindViewHolderView<CardView>(R.id.activity_checkin_summary_currency_not_changed)
    /**
     * Pending hide for the card; null until showCardTemporarily first runs.
     */
    private var hideCardJob: Job? = null

    fun bindModel(model: SummaryItem.Currency) {
        setCurrency(model.currency)
        imageViewCurrency.run {
            // Enabled and clickable follow the model, and the click handler checks again, so a
            // model with selection disabled never reaches onRetry2.
            isEnabled = model.selectionEnabled
            isClickable = model.selectionEnabled
            setOnClickListener {
                if (model.selectionEnabled) {
                    listener?.onRetry2()
                }
            }
        }
    }

    // Shows the card, then hides it again on the main thread after three seconds
    fun showCardTemporarily() {
        cardViewCurrencyNotChanged.setVisible(true)
        // Cancelling the earlier timer matters when calls overlap. A second call one second after
        // the first keeps the card visible for three seconds from the second call, instead of
        // hiding it two seconds later.
        hideCardJob?.cancel()
        hideCardJob = CoroutineScope(dispatcher).launch {
            delay(3000L)
            // The delay runs on the injected dispatcher, but the visibility change moves to the
            // main thread, where views must be changed.
            withContext(Dispatchers.Main.immediate) {
                cardViewCurrencyNotChanged.setVisible(false)
            }
        }
    }

    fun setCurrency(currency: String?) {
        // Null or empty input keeps whatever text the view already shows.
        if (currency.isNotNullOrEmpty())
            textViewCurrency.text = currency
    }
}
