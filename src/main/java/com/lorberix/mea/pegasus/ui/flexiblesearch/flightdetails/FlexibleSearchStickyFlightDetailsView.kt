/*
 * Summary card bound to the global DalraToState. bindData pulls the view type, formatted dates and
 * selected fares from that state, and the continue click reads it again to decide which
 * FlexibleSearchListener callback fires. Expansion state lives in the expanded field; clicks on
 * the amount container flip it, and the arrow animation mirrors it. The caller supplies the expand
 * and collapse actions through setExpandListeners. Every listener call is skipped while listener
 * is null.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.getDimensionValue
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.DalraToState
import app.cards.CardType2
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2
import app.flexiblesearch.FlexibleSearchListener
import app.localization.localizedString
import app.model3.add2
import currency2.CurrencyHelper
import app.util4.orFalse
import app.util4.orZero
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning

/**
 * Sticky summary card that reads the shared DalraToState for dates, fares and the continue
 * action.
 */
class FlexibleSearchStickyFlightDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_flexible_search_flight_dates_departure_date)
    lateinit var textViewDepartureDate: PGSTextView

    @BindView(R.id.layout_flexible_search_flight_dates_return_date)
    lateinit var textViewReturnDate: PGSTextView

    @BindView(R.id.layout_flexible_search_total_amount_container)
    lateinit var containerAmount: ConstraintLayout

    @BindView(R.id.layout_flexible_search_total_amount_amount)
    lateinit var textViewTotalAmount: PGSTextView

    @BindView(R.id.layout_flexible_search_total_amount_image_arrow)
    lateinit var imageArrow: PGSImageView

    @BindView(R.id.layout_flexible_search_flight_dates_return_container)
    lateinit var containerReturn: ViewGroup

    @BindView(R.id.layout_flexible_search_flight_details_continue)
    lateinit var buttonContinue: PGSButton

    /**
     * Tracks whether the details are open. toggleDetails flips it and setArrowStatus stores it, so
     * an outside call to setArrowStatus keeps later toggles in step.
     */
    private var expanded: Boolean = false
    var listener: FlexibleSearchListener? = null

    /**
     * The layout must be inflated into this card before ButterKnife.bind, because binding looks up
     * the child views by id.
     */
    init {
        inflate(context, R.layout.layout_flexible_search_flight_details, this)
        cardElevation = getDimensionValue(R.dimen.elevation_default)
        ButterKnife.bind(this)
    }

    /**
     * Decision order: a MONTHLY view switches to daily through onDailyToggled(true). Otherwise a
     * one-way trip needs only a departure fare, and a null isRoundTrip counts as one-way. A round
     * trip is checked by validateDeparture. Missing fares raise the NO_FLIGHT_DATE warning, and
     * complete selections call onRetry. For example, a one-way trip with a departure fare set goes
     * to continueWithoutDate. The tracker event fires after every branch.
     */
    @OnClick
    fun onClickContinue() {
        val departureFareMissing = DalraToState.departureSelection?.fare == null
        if (DalraToState.getViewState().type == CardType2.MONTHLY) {
            listener?.onDailyToggled(true)
        } else if (!DalraToState.isRoundTrip().orFalse() && departureFareMissing) {
            listener?.onTypeSelected(FlexibleSearchSelectionWarning.NO_FLIGHT_DATE)
        } else if (!DalraToState.isRoundTrip().orFalse() && !departureFareMissing) {
            continueWithoutDate()
        } else {
            validateDeparture(departureFareMissing)
        }
        FlexibleSearchTracker.trackFlightDaysSelected()
    }

    /**
     * For a round trip, both the return fare and the departure fare must be present. If either is
     * missing, the NO_FLIGHT_DATE warning is raised.
     */
    private fun validateDeparture(departureFareMissing: Boolean) {
        if (DalraToState.returnSelection?.fare == null || departureFareMissing) {
            listener?.onTypeSelected(FlexibleSearchSelectionWarning.NO_FLIGHT_DATE)
        } else {
            continueWithoutDate()
        }
    }

    /**
     * Maps a cheapest selection for the given leg to MONTHLY and anything else to DAILY. bindData
     * passes the result on to getFormattedDate.
     */
    private fun getFareType(isDeparture: Boolean): CardType2 {
        return if (DalraToState.isCheapestSelected(isDeparture)) CardType2.MONTHLY else CardType2.DAILY
    }

    fun setArrowStatus(expanded: Boolean) {
        this.expanded = expanded
        AnimationHelper2.animateExpandArrow(
            imageView = imageArrow, willExpand = expanded, expandedArrowColor = R.color.base
        )
    }

    fun setDepartureDate(departureDate: String) {
        textViewDepartureDate.setText(departureDate)
    }

    fun setReturnDate(returnDate: String) {
        textViewReturnDate.setText(returnDate)
    }

    /**
     * Going ahead with a complete selection is reported to the listener as onRetry.
     */
    private fun continueWithoutDate() {
        listener?.onRetry()
    }

    /**
     * Flips the state first, runs the matching callback, then animates the arrow to the new state.
     * A null callback just skips the action.
     */
    private fun toggleDetails(onExpand: (() -> Unit)?, onCollapse: (() -> Unit)?) {
        expanded = !expanded
        if (expanded) {
            onExpand?.invoke()
        } else {
            onCollapse?.invoke()
        }
        setArrowStatus(expanded)
    }

    /**
     * Replaces any earlier click listener on the amount container, so only the latest pair of
     * callbacks is used.
     */
    fun setExpandListeners(onExpand: (() -> Unit)?, onCollapse: (() -> Unit)?) {
        containerAmount.setOnClickListener { toggleDetails(onExpand, onCollapse) }
    }

    /**
     * DAILY gets the daily proceed label; every other type, MONTHLY included, gets the monthly
     * one.
     */
    fun updateButtonText(type: CardType2) {
        buttonContinue.setText(
            if (type == CardType2.DAILY) {
                localizedString(R.string.flexibleSearch_dailyView_proceed_button)
            } else {
                localizedString(R.string.flexibleSearch_monthlyView_proceed_button)
            }
        )
    }

    /**
     * The return date and row are shown only for round trips, and this method never hides the row.
     * Both fares are summed even for one-way trips, each one fetched with getSelectionFare(…,
     * true). A positive sum is shown through formatAmount(true). A zero or negative sum falls back
     * to the literal "0.00" followed by a space and the selected currency code.
     */
    fun bindData() {
        val type = DalraToState.getViewState()
        updateButtonText(type.type)
        val departureFareType = getFareType(true)
        val returnFareType = getFareType(false)
        setDepartureDate(DalraToState.getFormattedDate(true, departureFareType))
        val fareAmount = DalraToState.getSelectionFare(true, true)
        val returnFareAmount = DalraToState.getSelectionFare(false, true)
        if (DalraToState.isRoundTrip().orFalse()) {
            setReturnDate(DalraToState.getFormattedDate(false, returnFareType))
            containerReturn.setVisible(true)
        }
        val sum = fareAmount.add2(returnFareAmount)
        if (sum.amount > java.math.BigDecimal.ZERO) {
            textViewTotalAmount.setText(sum.formatAmount(true))
        } else {
            textViewTotalAmount.setText("0.00 ${CurrencyHelper.selectedCurrency}")
        }
    }
}
