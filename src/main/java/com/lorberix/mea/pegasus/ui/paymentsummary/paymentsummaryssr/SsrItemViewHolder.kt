package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr

import android.view.View
import animation.setTextKeepBounds
import butterknife.BindView
import app.cards.BindableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import app.payment.summary.SummarySsrItem

/**
 * Binds one SSR summary row showing the passenger name and the SSR name.
 */
class SsrItemViewHolder(view: View) : BindableView(view) {

    @BindView
    lateinit var textViewPassengerName: PGSTextView

    @BindView
    lateinit var textViewSsrName: PGSTextView

    fun bind(uiModel: SummarySsrItem) {
        textViewPassengerName.text = uiModel.passengerName
        textViewSsrName.setTextKeepBounds(uiModel.ssrName)
    }
}
