package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.monthly

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import animation.setVisible
import app.cards.DisposingViewHolder
import app.flexiblesearch.calendar.MonthlyCardItem
import app.flow2.ResourceUtils
import app.util4.DateFormatter
import butterknife.BindView
import calendar.cell.DateCallback
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import java.util.Calendar

/**
 * One month of the monthly cheapest-fare card: the year (shown on the first month of a new year),
 * the month, its lowest fare and a best-price star. A month without flights is dimmed and takes no
 * clicks.
 */
class FlexibleSearchCheapestCardMonthlyCalendarViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.list_item_card_monthly) {

    @BindView(R.id.list_item_card_monthly_year)
    lateinit var textViewYear: PGSTextView

    @BindView(R.id.list_item_card_monthly_month)
    lateinit var textViewMonth: PGSTextView

    @BindView(R.id.list_item_card_monthly_fare)
    lateinit var textViewFare: PGSTextView

    @BindView(R.id.list_item_card_monthly_image_view_best_price)
    lateinit var imageViewBestPrice: PGSImageView

    @BindView(R.id.list_item_card_monthly_card_month)
    lateinit var cardViewMonth: CardView

    /** Clears what a recycled holder showed for its previous month. */
    fun resetView() {
        textViewYear.setVisible(false)
        textViewMonth.text = ""
        textViewFare.text = ""
        imageViewBestPrice.setVisible(false)
        itemView.alpha = 1.0f
        itemView.setOnClickListener(null)
    }

    fun bind(item: MonthlyCardItem, listener: DateCallback?) {
        textViewYear.text = DateFormatter.toCalendar(item.date).get(Calendar.YEAR).toString()
        textViewYear.setVisible(item.yearVisible)
        textViewMonth.text = item.dateLabel
        textViewFare.text = item.fare?.formatAmount(onlyAmount = true).orEmpty()
        imageViewBestPrice.setVisible(item.isCheapest)
        cardViewMonth.setCardBackgroundColor(
            ResourceUtils.getColor(if (item.selected) R.color.business else R.color.white)
        )
        // A month without flights is drawn at 40% opacity and cannot be picked.
        itemView.alpha = if (item.selectable) 1.0f else 0.4f
        if (item.selectable) {
            itemView.setOnClickListener { listener?.onDateSelected(item.date) }
        }
    }
}
