/*
 * Binds one month cell of a flexible-search date strip to a FlexibleSearchDateUIModel. The
 * constructor sizes the container once, and bindUiModel then styles the cell on each bind. The
 * background depends on the cell's position relative to the selected index. The cell shows either
 * a loading animation or a message chosen by getDateMessage, and updateDateAlpha dims past months.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard

import android.view.ViewGroup
import android.widget.LinearLayout
import app.extensions.setTextOrHide
import animation.setVisible
import app.cards.DisposingViewHolder
import app.flow2.CalendarUtils
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.date.DateFormatType
import app.util4.format
import app.util4.isBeforeCurrentMonth
import app.util4.toCalendar
import app.util4.toDate
import app.util4.toLocalDate
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import flexiblesearch2.FlexibleSearchDateUIModel
import java.time.LocalDate
import app.resources3.setWidth

class FlexibleSearchDateViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.list_item_flexible_search_date) {

    @BindView(R.id.list_item_flexible_search_date_linear_layout_container)
    lateinit var linearLayoutContainer: LinearLayout

    @BindView(R.id.list_item_flexible_search_date_text_view_date)
    lateinit var textViewDate: PGSTextView

    @BindView(R.id.list_item_flexible_search_date_text_view_date_message)
    lateinit var textViewDateMessage: PGSTextView

    @BindView(R.id.list_item_flexible_search_date_animation_view_loading)
    lateinit var animationViewLoading: LottieAnimationView

    /**
     * Integer division gives the cell width: windowInsetBottom minus the space_xx_large dimension,
     * split by availability_date_per_screen.
     */
    init {
        // Fits a fixed number of date cells across the available width
        linearLayoutContainer.setWidth(
            (ResourceUtils.windowInsetBottom - ResourceUtils.getDimension(R.dimen.space_xx_large).toInt()) / ResourceUtils.getIntValue(R.integer.availability_date_per_screen)
        )
    }

    fun bindUiModel(uiModel: FlexibleSearchDateUIModel, currentIndex: Int, selectedIndex: Int) {
        // Selected cells use the grey_base colour and all other cells use grey600.
        val textColor = when {
            uiModel.selected -> ResourceUtils.getColor(R.color.grey_base)
            else -> ResourceUtils.getColor(R.color.grey600)
        }

        linearLayoutContainer.background = getCellBackground(currentIndex, selectedIndex)

        textViewDate.apply {
            text = uiModel.month.format(DateFormatType.SIMPLE_MONTH_YEAR_FLEXIBLE)
            setTextColor(textColor)
        }

        // While loading, the message is hidden and the animation plays. Any other state stops and
        // hides the animation so that a reused cell does not keep animating.
        if (uiModel.state == "notFetchedLoading") {
            textViewDateMessage.setVisible(false)

            animationViewLoading.apply {
                setVisible(true)
                playAnimation()
            }
        } else {
            animationViewLoading.cancelAnimation()
            animationViewLoading.setVisible(false)

            // A null message from getDateMessage reaches setTextOrHide.
            textViewDateMessage.setTextOrHide(getDateMessage(uiModel))
        }

        updateDateAlpha(uiModel)
    }

    fun getDateMessage(uiModel: FlexibleSearchDateUIModel): String? {
        // The current date is truncated to the first day of its month, so any earlier month
        // compares as past.
        val today = CalendarUtils.firstDayOfMonth(LocalDate.now().toDate().toCalendar()).time

        // The past-month check comes first, so a past month with no flights still shows the
        // past-date text. Otherwise a fetchedNoFlight state shows the no-flight text, and any
        // other state shows the formatted amount, which may be null.
        return when {
            uiModel.month < today.toLocalDate() -> LocalizedStrings.getString(R.string.flexibleSearch_dailyView_dateBar_pastDate_text)
            uiModel.state == "fetchedNoFlight" -> LocalizedStrings.getString(R.string.flexibleSearch_dailyView_dateBar_noFlight_text)
            else -> uiModel.vellaLix?.formatAmount(true)
        }
    }

    /**
     * Neighbours of the selected cell get corner-specific shapes. For example, with selectedIndex
     * 3, index 2 gets the top-left drawable, 3 the white top drawable, 4 the top-right drawable,
     * and any other index the default.
     */
    fun getCellBackground(currentIndex: Int, selectedIndex: Int) = when {
        currentIndex == selectedIndex - 1 -> ResourceUtils.getDrawable(R.drawable.rounded_rect_top_left_4dp_business_10)
        currentIndex == selectedIndex -> ResourceUtils.getDrawable(R.drawable.rounded_rect_top_4dp_ffffff)
        currentIndex == selectedIndex + 1 -> ResourceUtils.getDrawable(R.drawable.rounded_rect_top_right_4dp_business_10)
        else -> ResourceUtils.getDrawable(R.drawable.rounded_rect_top_4dp_business_10)
    }

    /**
     * Both branches set alpha, so a rebound cell never keeps the dimming from an earlier model.
     */
    fun updateDateAlpha(uiModel: FlexibleSearchDateUIModel) {
        if (uiModel.month.isBeforeCurrentMonth()) {
            textViewDateMessage.alpha = 0.4f
            textViewDate.alpha = 0.4f
        } else {
            textViewDateMessage.alpha = 1.0f
            textViewDate.alpha = 1.0f
        }
    }
}
