/*
 * Renders the list row shown when a flight search yields no selectable flight, choosing among
 * three states: filters applied, an error, or a plain empty result with an optional jump to the
 * next flight. The owning adapter passes three callbacks to the constructor. bindUiModel wires
 * them to the two buttons according to the model, so taps flow back out without the row keeping
 * any state of its own.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.view.ViewGroup

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import app.extensions.setTextOrHide
import animation.setVisible

import uimodel.NoFlightUiModel

import base.BaseViewHolder

import flightmodel.Flight

import app.localization.StringResolver

class AvailabilityNoFlightViewHolder(
    parent: ViewGroup,
    private val onClearFiltersClicked: () -> Unit,
    private val onGoNextFlightClicked: (Flight) -> Unit,
    private val onRetryClicked: () -> Unit
) : BaseViewHolder(parent, R.layout.list_item_availability_no_flight) {

    @BindView(R.id.list_item_availability_no_flight_textview_message)
    lateinit var textViewMessage: PGSTextView

    @BindView(R.id.list_item_availability_no_flight_button_action)
    lateinit var buttonAction: PGSButton

    @BindView(R.id.listItemAvailabilityNoFlightRetryButton)
    lateinit var buttonNoFlightRetry: PGSButton

    @BindView(R.id.list_item_availability_no_flight_textview_next_flight)
    lateinit var textViewNextFlight: PGSTextView

    /**
     * Resets the retry button's visibility, both click listeners and the next-flight text first,
     * because a recycled row may still carry the previous model's listeners and views. The filter
     * branch wins over the error branch: a model with filters applied and an error shows the
     * filter message with a clear-filters action, while the retry button stays visible with its
     * listener attached.
     */
    fun bindUiModel(uiModel: NoFlightUiModel) {
        buttonNoFlightRetry.setVisible(uiModel.isError())
        buttonAction.setOnClickListener(null)
        buttonNoFlightRetry.setOnClickListener(null)
        textViewNextFlight.setVisible(false)
        if (uiModel.isFilterApplied()) {
            textViewMessage.text = StringResolver.getString(R.string.flightDetails_noFlightAvailableFilter_informationText)
            textViewMessage.setVisible(true)
            if (uiModel.isError()) buttonNoFlightRetry.setOnClickListener { onRetryClicked.invoke() }
            buttonAction.text = StringResolver.getString(R.string.flightDetails_clearSelectedFilter_button)

            buttonAction.setOnClickListener { onClearFiltersClicked.invoke() }

            buttonAction.setVisible(true)

        } else if (uiModel.isError()) {
            textViewMessage.setTextOrHide(uiModel.errorMessage())

            buttonNoFlightRetry.text = StringResolver.getString(R.string.flightDetails_error_retry_button)

            buttonAction.setVisible(false)

            buttonNoFlightRetry.setOnClickListener { onRetryClicked.invoke() }

        } else {
            textViewMessage.setTextOrHide(uiModel.message())

            if (uiModel.nextFlightText().isNullOrEmpty()) {
                buttonAction.setVisible(false)
                textViewNextFlight.setVisible(false)

            } else {
                buttonAction.setVisible(true)
                textViewNextFlight.setVisible(true)
                textViewNextFlight.setTextOrHide(uiModel.nextFlightText())

                buttonAction.text = StringResolver.getString(R.string.flightDetails_nextFlight_button)
                // Assumes nextFlight() is non-null whenever nextFlightText() is non-empty, because
                // the !! throws at tap time otherwise.
                buttonAction.setOnClickListener { onGoNextFlightClicked.invoke(uiModel.nextFlight()!!) }
            }
        }
    }
}
