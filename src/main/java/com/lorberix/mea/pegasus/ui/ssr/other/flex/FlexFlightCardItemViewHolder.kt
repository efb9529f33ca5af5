/*
 * Shows one flight leg's flex option as a card with departure, arrival, fare and an add/remove
 * icon. bind stores the model, sets availability styling and draws either the added or the
 * not-added state. A tap selects or deselects based on the model's isFlexAdded, reports the change
 * through onStateChanged and analytics, and then flips the flag. The two state methods read fares
 * from the stored model, so bind must run before they do.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex

import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.analytics6.AnalyticsTracker
import app.analytics6.ServiceType
import app.cards.DisposingViewHolder
import app.flex.FlexFlightCardUIModel
import app.localization.LocalizedStrings
import app.util4.isTrue
import animation.setTintFromResource
import animation.setVisible

class FlexFlightCardItemViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.layout_flex_flight_card) {

    @BindView(R.id.layout_flex_flight_group_not_available)
    lateinit var groupNotAvailable: Group

    @BindView(R.id.layout_flex_flight_textview_departure)
    lateinit var textViewDeparture: PGSTextView

    @BindView(R.id.layout_flex_flight_textview_arrival)
    lateinit var textViewArrival: PGSTextView

    @BindView(R.id.layout_flex_flight_textview_fare_info)
    lateinit var textViewFareInfo: PGSTextView

    @BindView(R.id.layout_flex_flight_textview_fare)
    lateinit var textViewFare: PGSTextView

    @BindView(R.id.layout_flex_flight_textview_added_text)
    lateinit var textViewAdded: PGSTextView

    @BindView(R.id.layout_flex_flight_imageview_add)
    lateinit var imageViewAdd: PGSImageView

    /**
     * Holds the last bound card. The click and state methods read it, so a recycled holder always
     * works on its most recent bind.
     */
    private var model: FlexFlightCardUIModel? = null

    fun bind(uiModel: FlexFlightCardUIModel) {
        model = uiModel
        textViewDeparture.setText(uiModel.flex?.departurePortName)
        textViewArrival.setText(uiModel.flex?.arrivalPortName)
        // An unavailable flex shows the "not available" group, greys the icon with a lighter tint
        // and disables it.
        if (uiModel.flex?.flexAvailable.isTrue()) {
            groupNotAvailable.setVisible(false)
            imageViewAdd.setTintFromResource(R.color.grey600)
            imageViewAdd.isEnabled = true
        } else {
            groupNotAvailable.setVisible(true)
            imageViewAdd.setTintFromResource(R.color.grey400)
            imageViewAdd.isEnabled = false
        }
        if (uiModel.isFlexAdded) {
            showRemoveState()
        } else {
            showAddState()
        }
    }

    /**
     * The add icon is turned 315 degrees and the fare switches to the total fare per flight, next
     * to a text saying flex is added for all passengers.
     */
    fun showRemoveState() {
        imageViewAdd.rotation = 315f
        textViewFareInfo.text = LocalizedStrings.getString(R.string.ssr_flex_totalFlexFarePerFlight_label)
        textViewAdded.text = LocalizedStrings.getString(R.string.ssr_flex_flexAddedforAllPassengers_text)
        textViewAdded.setVisible(true)
        textViewFare.text = model?.flex?.totalFare?.amount?.label
    }

    /**
     * This is the per-passenger view. When flex is unavailable, a fixed placeholder character
     * replaces the fare.
     */
    fun showAddState() {
        imageViewAdd.rotation = 0f
        textViewFareInfo.text = LocalizedStrings.getString(R.string.ssr_flex_perPassenger_label)
        if (model?.flex?.flexAvailable.isTrue()) {
            textViewFare.text = model?.flex?.fare?.label
        } else {
            textViewFare.text = "\u2014"
        }
        textViewAdded.setVisible(false)
    }

    fun deselectFlex() {
        model?.onStateChanged?.invoke(false)
        showAddState()
        AnalyticsTracker.trackSsrSelection(ServiceType.FLEX, true)
    }

    fun selectFlex() {
        model?.onStateChanged?.invoke(true)
        showRemoveState()
        AnalyticsTracker.trackSsrSelection(serviceType = ServiceType.FLEX)
    }

    /**
     * The branch reads isFlexAdded before it is flipped, so the flip must stay last. For example,
     * with false, selectFlex sends true to onStateChanged, shows the remove state, and then the
     * flag becomes true. If model is null, the safe-call assignment does nothing.
     */
    @OnClick
    fun onActionButtonClicked() {
        if (model?.isFlexAdded.isTrue()) {
            deselectFlex()
        } else {
            selectFlex()
        }
        model?.isFlexAdded = !model?.isFlexAdded.isTrue()
    }
}
