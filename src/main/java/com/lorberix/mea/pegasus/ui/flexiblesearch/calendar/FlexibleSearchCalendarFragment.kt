package com.lorberix.mea.pegasus.ui.flexiblesearch.calendar

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import animation.setVisible
import app.areaselection.AreaSelectionPairModel
import app.cards.CardType2
import app.flexiblesearch.calendar.CheapestCardCalendarView
import app.flexiblesearch.calendar.DailyCalendarPresenter
import app.flexiblesearch.calendar.FlexibleSearchCalendarFragment2
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.monthlycalendar.MonthlyCalendarView
import app.util4.orFalse
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchServiceErrorView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.FlexibleSearchCheapestCardCalendarDailyView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.FlexibleSearchCheapestCardCalendarView
import com.renbefen.pegasus.R
import flexiblesearch2.CalendarModel
import flexiblesearch2.FlexibleSearchMonthListener
import javax.inject.Inject
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

/**
 * The calendar side of the flexible search: one cheapest-fare calendar card per leg, daily or
 * monthly as the selection pair says, driven by the calendar presenter of that card type.
 */
class FlexibleSearchCalendarFragment :
    Hilt_FlexibleSearchCalendarFragment<CheapestCardCalendarView, FlexibleSearchCalendarFragment2>(),
    CheapestCardCalendarView, FlexibleSearchMonthListener {

    @BindView(R.id.activity_flexible_search_scroll_view)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.fragment_flexible_search_view_switcher)
    lateinit var viewSwitcher: ViewSwitcher

    @BindView(R.id.fragment_flexible_search_linear_layout_calendar_cheapestcard_container)
    lateinit var layoutCheapestCardAreaContainer: LinearLayout

    @BindView(R.id.fragment_flexible_search_information_area_calendar)
    lateinit var informationArea: CardView

    /**
     * Throws when arguments lack KEY_SELECTION_PAIR; build instances through newInstance.
     */
    private val selectionPair: AreaSelectionPairModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_SELECTION_PAIR) as AreaSelectionPairModel
    }

    private val currencyRestricted: Boolean by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getBoolean(KEY_CURRENCY_RESTRICTION).orFalse()
    }

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards FlexibleSearchCalendarFragment2>

    val calendarPresenter: FlexibleSearchCalendarFragment2 by lazy {
        val key = if (selectionPair.type == CardType2.DAILY)
            FLEXIBLE_SEARCH_TYPE_CALENDAR_DAILY else FLEXIBLE_SEARCH_TYPE_CALENDAR_MONTHLY
        // Falls back to a daily presenter when the injected map has no entry for the key.
        presenterMap[key] ?: DailyCalendarPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_flexible_search_calendar

    override fun createPresenter(): FlexibleSearchCalendarFragment2 = calendarPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.initializeCalendar(currencyRestricted)
    }

    /**
     * Pending tutorial keys are marked as shown before the flag is read.
     */
    override fun isFlagged(): Boolean {
        presenter.markTutorialsShown()
        return super.isFlagged()
    }

    override fun onDepartureChanged(departure: Boolean) {
        presenter.openFilter(departure)
    }

    override fun showCards(
        uiModelList: List<FlexibleSearchCheapestCardCalendarUIModel>,
        cheapestCardType: CardType2
    ) {
        // Card index in the container matches the index in uiModelList, which getCardView relies
        // on.
        layoutCheapestCardAreaContainer.removeAllViews()
        for (uiModel in uiModelList) {
            if (cheapestCardType == CardType2.DAILY) {
                FlexibleSearchCheapestCardCalendarDailyView(layoutCheapestCardAreaContainer.context, model = uiModel)
            } else {
                MonthlyCalendarView(layoutCheapestCardAreaContainer.context, model = uiModel)
            }.apply {
                setFilterListener(this@FlexibleSearchCalendarFragment)
                contentListener = presenter
                layoutCheapestCardAreaContainer.addView(this)
            }
        }
    }

    override fun getCardView(index: Int): FlexibleSearchCheapestCardCalendarView? =
        layoutCheapestCardAreaContainer.getChildAt(index) as? FlexibleSearchCheapestCardCalendarView

    override fun showHeader(title: String?) {
        // The tutorial key is kept until the screen is left, so it is marked as shown then.
        title?.let { presenter.tutorialKeys.add(it) }
        getCardView(0)?.let { card -> scrollView.post { scrollView.smoothScrollTo(0, card.top) } }
    }

    override fun getErrorView(): FlexibleSearchServiceErrorView? =
        viewSwitcher.getChildAt(viewSwitcher.displayedChild) as? FlexibleSearchServiceErrorView

    override fun setCardsVisible(visible: Boolean) {
        informationArea.setVisible(visible)
    }

    override fun updateCheapestCard(
        index: Int,
        model: CalendarModel,
        restoreSelectedMonth: Boolean,
        currencyRestricted: Boolean
    ) {
        getCardView(index)?.apply {
            // Throws if the model is not a calendar card model.
            bindModel(model as FlexibleSearchCheapestCardCalendarUIModel)
            refreshCard(restoreSelectedMonth, currencyRestricted)
            updateFilterBadge()
        }
    }

    override fun resetCard(index: Int) {
        viewSwitcher.displayedChild = index
    }

    companion object {
        private const val KEY_SELECTION_PAIR = "KEY_SELECTION_PAIR"
        private const val KEY_CURRENCY_RESTRICTION = "KEY_CURRENCY_RESTRICTION"

        const val FLEXIBLE_SEARCH_TYPE_CALENDAR_DAILY = "FLEXIBLE_SEARCH_TYPE_CALENDAR_DAILY"
        const val FLEXIBLE_SEARCH_TYPE_CALENDAR_MONTHLY = "FLEXIBLE_SEARCH_TYPE_CALENDAR_MONTHLY"

        fun newInstance(selection: AreaSelectionPairModel, currencyRestricted: Boolean): FlexibleSearchCalendarFragment {
            return FlexibleSearchCalendarFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_SELECTION_PAIR, selection)
                    putBoolean(KEY_CURRENCY_RESTRICTION, currencyRestricted)
                }
            }
        }
    }
}
