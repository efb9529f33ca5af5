/*
 * Shows one flight's departure and arrival port names as a row the user can toggle. Each tap flips
 * the selected flag and reports the flight's segment id with the new flag to the listener. It then
 * swaps the add/cancel icon and shows the request-added text, plus the not-guaranteed notice only
 * when PRM is unavailable for that flight. bindFlight should run before any tap so the segment id
 * and availability are known. resetSelection clears the flag and the views without notifying the
 * listener.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation.getDrawableCompat
import animation.getStringRes
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.model3.PgsFlight
import app.booking.prm.SegmentSelectionListener

class PassengerInfoPRMFlightItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_passenger_info_prm_flight_selection_area_textview_departure_flight_label)
    lateinit var textViewDeparturePort: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_flight_selection_area_textview_arrival_flight_label)
    lateinit var textViewArrivalPort: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_flight_selection_area_imageview_add_clear)
    lateinit var imageViewFlightAddClear: PGSImageView

    @BindView(R.id.layout_passenger_info_prm_flight_selection_area_textview_request_added)
    lateinit var textViewRequestAdded: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_flight_selection_area_layout_prm_not_guarantee)
    lateinit var layoutPRMNotGuarantee: LinearLayout

    @BindView(R.id.layout_passenger_info_prm_flight_selection_area_clickable_layout)
    lateinit var layoutClickConsumer: LinearLayout

    /**
     * Stays null until bindFlight runs; a tap before that reports a null segment id.
     */
    private var flight: PgsFlight? = null
    private var prmAvailable = false
    private var listener: SegmentSelectionListener? = null


    /**
     * Flipped by each tap; it starts false, so the first tap selects.
     */
    private var selected = false

    init {
        View.inflate(context, R.layout.layout_passenger_info_prm_flight_selection_area, this)
        background = getDrawableCompat(R.drawable.rounded_rect_stroke_1dp_grey600_50)
        orientation = VERTICAL
        // Must follow the inflate call so that the @BindView ids exist in the view hierarchy.
        ButterKnife.bind(this)
    }

    /**
     * Returns the row to its unselected look without calling the listener, so any selection the
     * listener recorded is not cleared here.
     */
    fun resetSelection() {
        selected = false
        imageViewFlightAddClear.setImageResource(R.drawable.ic_mobile_form_add)
        textViewRequestAdded.setVisible(false)
        layoutPRMNotGuarantee.setVisible(false)
    }

    fun bindFlight(flight: PgsFlight?, isPrmAvailable: Boolean) {
        this.flight = flight

        flight?.let { flight ->
            textViewDeparturePort.text = flight.departureLocation?.portName
            textViewArrivalPort.text = flight.arrivalLocation?.portName

            // Uses the transfer wording when the flight has a connected flight.
            textViewRequestAdded.text =
                if (flight.connectedFlight != null) getStringRes(R.string.passengerInformation_ssrrequest_requestAddedTransfer_text)
                else getStringRes(R.string.passengerInformation_ssrrequest_requestAdded_text)
        }

        // Stored even when flight is null; it is read only on a selecting tap, to decide whether
        // the not-guaranteed notice is shown.
        this.prmAvailable = isPrmAvailable
    }


    @OnClick(R.id.layout_passenger_info_prm_flight_selection_area_clickable_layout)
    fun onClickFlightItem() {
        selected = !selected
        // The listener is told before the views change, and it receives the already flipped flag.
        listener?.onSegmentSelectionChanged(flight?.segmentId, selected)
        if (selected) {
            imageViewFlightAddClear.setImageResource(R.drawable.ic_mobile_form_cancel)
            textViewRequestAdded.setVisible(true)
            layoutPRMNotGuarantee.setVisible(!prmAvailable)
        } else {
            imageViewFlightAddClear.setImageResource(R.drawable.ic_mobile_form_add)
            textViewRequestAdded.setVisible(false)
            layoutPRMNotGuarantee.setVisible(false)
        }
    }

    fun setListener(listener: SegmentSelectionListener) {
        this.listener = listener
    }


}
