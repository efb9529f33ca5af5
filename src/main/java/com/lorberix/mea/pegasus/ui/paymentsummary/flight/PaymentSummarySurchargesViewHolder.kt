/*
 * Shows one fare as a surcharge row, with the fare's name and amount in the header and one
 * sub-detail row per entry of its sub-detail list underneath. bind stores the fare, fills the
 * header and, when sub-details exist, calls showSubDetails. showSubDetails reveals the container
 * and fills it through addSurchargeSubDetails only while the container is empty.
 * addSurchargeSubDetails reads the stored fare, so bind must run before either method.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.flight

import com.renbefen.pegasus.R

import android.view.View
import android.widget.LinearLayout
import animation.setVisible
import app.cards.BindableView
import app.localization.localized
import app.model3.Fare
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightSurchargeSubDetailView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class PaymentSummarySurchargesViewHolder(val view: View) : BindableView(view) {
    lateinit var fare: Fare

    @BindView(R.id.layout_total_amount_single_surcharge_imageview_expand_arrow)
    lateinit var imageViewExpandArrow: PGSImageView

    @BindView(R.id.layout_total_amount_single_surcharge_textview_header_label)
    lateinit var textViewHeaderLabel: PGSTextView

    @BindView(R.id.layout_total_amount_single_surcharge_textview_header_price)
    lateinit var textViewHeaderPrice: PGSTextView

    @BindView(R.id.layout_total_amount_single_surcharge_layout_container)
    lateinit var layoutSubDetailContainer: LinearLayout

    fun bind(fare: Fare) {
        this.fare = fare
        // INVISIBLE hides the expand arrow but keeps its space, so the header text does not shift.
        imageViewExpandArrow.visibility = View.INVISIBLE
        textViewHeaderLabel.text = fare.name.label
        textViewHeaderPrice.text = fare.amount.label

        if (fare.subDetailList.isNotEmpty()) {
            showSubDetails()
        }
    }

    fun showSubDetails() {
        layoutSubDetailContainer.setVisible(true)
        // Sub details are added only once
        if (layoutSubDetailContainer.childCount == 0) {
            addSurchargeSubDetails()
        }
    }

    fun addSurchargeSubDetails() {
        fare.subDetailList.forEach {
            layoutSubDetailContainer.addView(FlightSurchargeSubDetailView(view.context).apply {
                // Each row shows its amount through formatAmount with a currency label, while the
                // header shows the fare amount's plain label.
                setLabelAndPrice(it.name.label, it.amount.formatAmount(currencyLabel = true))
            })
        }
    }
}
