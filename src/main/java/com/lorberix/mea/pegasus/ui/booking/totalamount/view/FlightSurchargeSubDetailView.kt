/*
 * One horizontal row pairing a label with a price, which FlightSurchargeView creates once for each
 * sub-surcharge in its expandable list. The layout is inflated into this LinearLayout and bound in
 * init, so setLabelAndPrice can be called right after construction.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FlightSurchargeSubDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_total_amount_surcharges_subdetail_textview_label)
    lateinit var textViewLabel: PGSTextView

    @BindView(R.id.layout_total_amount_surcharges_subdetail_textview_price)
    lateinit var textViewPrice: PGSTextView

    init {
        inflate(context, R.layout.layout_total_amount_surcharges_subdetail, this)
        ButterKnife.bind(this)
        // The row matches its parent's width and wraps its height, and its children are centred
        // vertically so that texts of different heights line up.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Only assigns the given strings; any price formatting is done by the caller.
     */
    fun setLabelAndPrice(label: String, price: String) {
        textViewLabel.text = label
        textViewPrice.text = price
    }
}
