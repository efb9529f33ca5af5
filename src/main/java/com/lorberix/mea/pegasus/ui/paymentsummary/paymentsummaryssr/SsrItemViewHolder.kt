/*
 * Binds one passenger's SSR summary row from a SummarySsrItem: the passenger name goes in as plain
 * text and the SSR name is set through setTextKeepBounds.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr

import com.renbefen.pegasus.R

import android.view.View
import animation.setTextKeepBounds
import butterknife.BindView
import app.cards.BindableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import app.payment.summary.SummarySsrItem

class SsrItemViewHolder(view: View) : BindableView(view) {

    @BindView(R.id.layout_ssr_summary_single_passenger_name)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.layout_ssr_summary_single_passenger_ssr_name)
    lateinit var textViewSsrName: PGSTextView

    /**
     * Both BindView fields are lateinit, so bind must run only after the view binding has assigned
     * them, or it throws.
     */
    fun bind(uiModel: SummarySsrItem) {
        textViewPassengerName.text = uiModel.passengerName
        textViewSsrName.setTextKeepBounds(uiModel.ssrName)
    }
}
