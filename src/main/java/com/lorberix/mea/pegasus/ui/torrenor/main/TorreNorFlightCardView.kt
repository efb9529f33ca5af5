/*
 * Shows one flight as a card with ports, times, flight number and terminals. The card inflates its
 * own layout into itself and fills that layout's child views from one of two sources: barcode
 * details, whose text is already formatted, or a flight model, whose dates are formatted here and
 * which can be an open flight without a schedule. Spacing and background calls are forwarded to
 * the inner root layout, not to this outer container.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.ConstraintSide
import animation.getDimensionOffset
import animation.getDimensionPixelSize
import animation.getStringRes
import animation.setPaddings
import animation.setMargins
import animation.setVisible
import app.util4.toFormattedDate
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.bindView
import zenvalor.BarcodeDetails
import app.model3.PgsFlight
import app.date.DateFormatType
import app.util4.DateFormatter

class TorreNorFlightCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inner root of the inflated layout; the background, padding and margin methods below act on
     * it.
     */
    private val constraintLayoutRoot by bindView<ConstraintLayout>(R.id.layout_travel_assistant_flight_card_constraint_layout)
    private val textViewOpenFlightValidationDate by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_open_flight_validation_date)
    private val textViewDepartureDate by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_departure_date)
    private val textViewDeparturePortCode by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_departure_port_code)
    private val textViewDeparturePortName by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_departure_port_name)
    private val textViewDepartureTerminal by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_departure_terminal)
    private val textViewDepartureTime by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_departure_time)
    private val textViewBoardingTime by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_boarding_time)
    private val textViewFlightNo by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_flight_no)
    private val textViewArrivalPortCode by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_arrival_port_code)
    private val textViewArrivalPortName by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_arrival_port_name)
    private val textViewArrivalTerminal by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_arrival_terminal)
    private val textViewArrivalTime by bindView<PGSTextView>(R.id.layout_travel_assistant_flight_card_textview_arrival_time)

    init {
        // Attaches the card layout to this view; every id bound above belongs to this layout.
        View.inflate(context, R.layout.layout_travel_assistant_flight_card, this)
    }


    /**
     * Forwards to the inner root, so the background follows that layout's padding and margins
     * rather than filling this outer view.
     */
    override fun setBackgroundResource(resId: Int) {
        constraintLayoutRoot.setBackgroundResource(resId)
    }

    /**
     * Copies the barcode fields as they are, except that the boarding time gets a label prefix.
     * The departure terminal always gets text. The arrival terminal is only made visible; its text
     * is not set here.
     */
    fun bindFlightCardUiModel(uiModel: BarcodeDetails) {
        textViewDepartureDate.apply {
            text = uiModel.departureDate
        }
        textViewFlightNo.apply {
            text = uiModel.flightNumber
        }
        textViewArrivalPortCode.apply {
            text = uiModel.arrivalPortCode
        }
        textViewDeparturePortCode.apply {
            text = uiModel.departurePortCode
        }
        textViewArrivalPortName.apply {
            text = uiModel.arrivalPortName
        }
        textViewDeparturePortName.apply {
            text =uiModel.departurePortName
        }
        textViewDepartureTime.apply {
            text = uiModel.departureTime
        }
        textViewArrivalTime.apply {
            text = uiModel.arrivalTime
        }
        textViewBoardingTime.apply {
            text = formatBoardingTime(uiModel.boardingDateTime)
        }
        textViewDepartureTerminal.apply {
            setVisible(true)
            // Null or empty falls back to the terminal label followed by a dash, for example
            // "<label> —", so the row is never blank.
            text = if (uiModel.departureTerminal.isNullOrEmpty()) {
                "${this@TorreNorFlightCardView.getStringRes(R.string.checkin_zenvaLor_terminal_label)} —"
            } else {
                uiModel.departureTerminal
            }
        }
        textViewArrivalTerminal.apply {
            setVisible(true)
        }
    }

    /**
     * Open flights get dash placeholders and, if present, a latest-validation date; other flights
     * get their formatted dates, times and full flight number. Port codes and names are set in
     * both cases.
     */
    fun bindFlightModel(uiModel: PgsFlight) {
        if (uiModel.openFlight) {
            // Open flights have no fixed schedule, so placeholders are shown
            uiModel.notValidAfter?.let {
                textViewOpenFlightValidationDate.apply {
                    text = this@TorreNorFlightCardView.getStringRes(R.string.manageMyBooking_travelDetails_openFlightLatestValidationDate_label)
                            .plus(" ")
                            .plus(DateFormatter.formatDate(it))
                }
            }

            textViewDepartureDate.apply {
                text = "—"
            }
            textViewFlightNo.apply {
                text = "—"
            }
            textViewDepartureTime.apply {
                text = "-- : --"
            }
            textViewArrivalTime.apply {
                text = "-- : --"
            }
        } else {
            textViewDepartureDate.apply {
                // A null departureDateTime gives null text; the same holds for both times below.
                text = uiModel.departureDateTime?.let { DateFormatter.formatDate(it) }
            }
            textViewFlightNo.apply {
                text = uiModel.fullFlightNumber
            }
            textViewDepartureTime.apply {
                text = uiModel.departureDateTime?.let { DateFormatter.formatTime(it) }
            }
            textViewArrivalTime.apply {
                text = uiModel.arrivalDateTime?.let { DateFormatter.formatTime(it) }
            }
        }
        // Visibility follows notValidAfter rather than openFlight. Any flight with that date shows
        // the validation line and hides the date and flight number. An open flight without it
        // shows the dash placeholders instead.
        textViewOpenFlightValidationDate.apply {
            setVisible(uiModel.notValidAfter != null)
        }
        textViewDepartureDate.apply {
            setVisible(uiModel.notValidAfter == null)
        }

        textViewFlightNo.apply {
            setVisible(uiModel.notValidAfter == null)
        }
        // A null location leaves the port code or name with null text.
        textViewArrivalPortCode.apply {
            text = uiModel.arrivalLocation?.portCode
        }
        textViewDeparturePortCode.apply {
            text = uiModel.departureLocation?.portCode
        }
        textViewArrivalPortName.apply {
            text = uiModel.arrivalLocation?.portName
        }
        textViewDeparturePortName.apply {
            text = uiModel.departureLocation?.portName
        }
    }

    /**
     * Label and time are separated by two spaces. The barcode details already hold the boarding
     * time as time text.
     */
    fun formatBoardingTime(boardingDateTime: String?): String =
        "${getStringRes(R.string.checkin_zenvaLor_boardingDateTime_label)}  ${boardingDateTime.orEmpty()}"

    /**
     * Each non-null argument is a dimension resource id, converted to pixels and applied as
     * padding of the inner root on that one side. Null arguments leave that side unchanged.
     */
    fun setMargins(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
        ) {
            left?.let {
                constraintLayoutRoot.setPaddings(getDimensionPixelSize(it), ConstraintSide.LEFT)
            }
            top?.let {
                constraintLayoutRoot.setPaddings(getDimensionPixelSize(it), ConstraintSide.TOP)
            }
            right?.let {
                constraintLayoutRoot.setPaddings(getDimensionPixelSize(it), ConstraintSide.RIGHT)
            }
            bottom?.let {
                constraintLayoutRoot.setPaddings(getDimensionPixelSize(it), ConstraintSide.BOTTOM)
            }
        }

    /**
     * One resource value is applied as the inner root's margin on both the left and the right.
     */
    fun setCardMargin(horizontalMarginRes: Int) {
        constraintLayoutRoot.setMargins(getDimensionOffset(horizontalMarginRes), ConstraintSide.RIGHT, ConstraintSide.LEFT)
    }
}
