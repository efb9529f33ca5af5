/*
 * Shows flexible-search fares as a daily calendar card, passing the model and CardType2.DAILY to
 * its base calendar view. At construction it sets the title and month slots, then opens on the
 * no-flight screen or the loading screen depending on isCheapestCardHidden. Fares per date come
 * from the model's daily cheapest list. Each bindModel rebuilds the day decorator from the new
 * model and then refreshes the listener, the badge and the date bar.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar

import android.content.Context
import android.util.AttributeSet
import animation.setVisible
import app.cards.CardType2
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.model3.FareAmount
import app.util4.toLocalDate
import calendar.cell.DayCellDecorator
import flexiblesearch.DalraToState
import flexiblesearch2.FlexibleSearchCardListener
import flexiblesearch2.FlexibleSearchDateListener
import flexiblesearch2.FlexibleSearchState
import java.util.Date

class FlexibleSearchCheapestCardCalendarDailyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    model: FlexibleSearchCheapestCardCalendarUIModel,
) : FlexibleSearchCheapestCardCalendarView(
    context,
    attrs,
    defStyleAttr,
    model,
    CardType2.DAILY
) {
    override val contentTypeOfCard: FlexibleSearchState
        get() = FlexibleSearchState.LoadingState.LoadingDepartureState

    override val legendTypeOfCard: FlexibleSearchState
        get() = FlexibleSearchState.ErrorState.ErrorDepartureState

    /* Decorator applied to the calendar's day cells */
    private val customDayDecorator: DayCellDecorator by lazy { createCustomDayDecorator() }

    override var model: FlexibleSearchCheapestCardCalendarUIModel = model

    companion object {
        /**
         * Returns a decorator with no bounds set; setupCalendarDecorators configures it, and the
         * lazy property keeps one instance per view.
         */
        private fun createCustomDayDecorator(): DayCellDecorator = DayCellDecorator()
    }

    /**
     * Runs after the base constructor, so the base's title view and date list already exist here;
     * the card shows either the no-flight screen or the loading screen, never both.
     */
    init {
        textViewFlightTitle.text = model.flightTitle
        updateDateList(DalraToState.getMonthSlots(model.departure))
        val cardHidden = isCheapestCardHidden()
        updateShownContentOnCheapestCard(showNoFlightScreen = cardHidden, showLoading = !cardHidden)
    }


    /**
     * Yields the delegate only when it is a FlexibleSearchDateListener; any other listener type,
     * or none, gives null, so onCardRefreshed then makes no callbacks.
     */
    override val activeLogicDelegate: FlexibleSearchCardListener?
        get() = logicDelegate as? FlexibleSearchDateListener

    /**
     * Dates are compared as local dates. The first daily entry that matches wins.
     */
    override fun resolveFare(date: Date): FareAmount? = model
        .vellaLixData
        ?.dailyCheapestList
        ?.firstOrNull {
            it.date == date.toLocalDate()
        }
        ?.dailyVellaLix

    /**
     * Selection is reported before the click, and both happen before the base refresh runs.
     */
    override fun onCardRefreshed() {
        activeLogicDelegate?.let {
            it.onCardSelected(departure, model)
            it.onCardClicked(departure, model)
        }
        super.onCardRefreshed()
    }

    /**
     * Reads bounds and highlighted dates from the current model, so it must run again after each
     * model change; best-price marking is on only when departure is false, and this single
     * decorator replaces any already on the picker.
     */
    fun setupCalendarDecorators() {
        customDayDecorator.setMinDate(model.calendarLowerBound)
        customDayDecorator.setMaxDate(model.calendarUpperBound)
        // A null vellaLixData passes null as the highlighted dates.
        customDayDecorator.setHighlightedDates(model.vellaLixData?.getCheapestDates())
        customDayDecorator.setBestPriceEnabled(!departure)
        calendarPickerView.setDecorators(listOf(customDayDecorator))
    }

    /**
     * The card counts as hidden when there is no unavailability code, and also when
     * vellaLixData itself is null.
     */
    override fun isCheapestCardHidden() = model.vellaLixData?.flightUnavailabilityCode == null
    /**
     * Decorators are rebuilt on every bind because their bounds and highlights come from model
     * fields.
     */
    override fun bindModel(model: FlexibleSearchCheapestCardCalendarUIModel) {
        super.bindModel(model)
        setupCalendarDecorators()
        notifyContentListener()
        updateFilterBadge()
        refreshDateBar()
    }

    /**
     * The picker is made visible before the base handling runs, then the date bar is set up with
     * the currency flag passed through.
     */
    override fun onContentShown(currencyRestricted: Boolean) {
        calendarPickerView.setVisible(true)
        super.onContentShown(currencyRestricted)
        initializeDateBar(true, currencyRestricted)
    }
}
