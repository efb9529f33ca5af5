/*
 * Fills a reservation header row with the PNR number, the passenger text and a status block whose
 * title, date label, option date and background depend on the model's pnrStatus and group flag.
 * Construction inflates the layout, applies an optional remote-config background colour and binds
 * the views. Each call to bind stores the model, sets the common fields and then routes to
 * bindOpenStatus for "OP", to bindCanceledStatus for "CX", or to an inline branch for every other
 * status. The detail flag chooses between detail-screen and list-screen strings for group
 * reservations.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import animation.getStringRes
import animation.setTextKeepBounds
import animation.setVisible
import app.config.RemoteConfigManager2
import app.flight.search.SearchFlightHeaderModel
import app.util4.DateFormatter
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PGSSearchFlightHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : LinearLayout(context, attrs,
    defStyleAttr) {

    @BindView(R.id.pgsSearchFlightHeaderViewLayoutSearchFlightItem)
    lateinit var layoutSearchFlightItem: LinearLayout

    @BindView(R.id.pgsSearchFlightHeaderViewTextViewPnrNo)
    lateinit var textViewPnrNo: PGSTextView

    @BindView(R.id.pgsSearchFlightHeaderViewTextViewPassengerCount)
    lateinit var textViewPassengerCount: PGSTextView

    @BindView(R.id.textViewPnrOptionDate)
    lateinit var textViewPnrOptionDate: PGSTextView

    @BindView(R.id.textViewpnrStatusInfoTitle)
    lateinit var textViewpnrStatusInfoTitle: PGSTextView

    @BindView(R.id.textViewPnrSatusDateLabel)
    lateinit var textViewPnrSatusDateLabel: PGSTextView

    @BindView(R.id.linearLayoutPnrStatusInfo)
    lateinit var linearLayoutPnrStatusInfo: LinearLayout

    @BindView(R.id.textViewPnrNoLabel)
    lateinit var textViewPnrNoLabel: PGSTextView

    /**
     * Holds the last model passed to bind and stays null until the first call; nothing in this
     * class reads it back.
     */
    var model: SearchFlightHeaderModel? = null

    init {
        // The layout must be inflated before ButterKnife.bind, or the lateinit view fields would
        // have nothing to bind to.
        inflate(context, R.layout.list_item_search_flight_header, this)
        applyTicketColor()
        ButterKnife.bind(this)
    }

    /**
     * Each non-null status branch sets the background and the visibility of both date views
     * itself, so a reused view does not keep state from its previous model; detail defaults to
     * list-screen wording.
     */
    fun bind(model: SearchFlightHeaderModel, detail: Boolean = false) {
        this.model = model
        textViewPnrNo.text = model.pnrNo
        textViewPassengerCount.setTextKeepBounds(model.passengerText)

        // With no status, only the PNR number and passenger count are set, and the status block is
        // hidden.
        if (model.pnrStatus == null) {
            linearLayoutPnrStatusInfo.setVisible(false)
            return
        }

        linearLayoutPnrStatusInfo.setVisible(true)

        // For example, status "TK" with groupReservation true and detail false takes the else
        // branch: info background, the ticketed group title from the travel-information strings,
        // and both date views hidden.
        when (model.pnrStatus) {
            "OP" -> bindOpenStatus(model, detail)

            "CX" -> bindCanceledStatus()

            else -> {
                layoutSearchFlightItem.setBackgroundResource(R.drawable.top_rounded_rect_4dp_info)

                // Only a ticketed group reservation gets group wording; any other status that is
                // neither "OP" nor "CX", and ticketed non-group reservations, share the generic
                // ticketed label.
                if (model.pnrStatus == "TK" && model.groupReservation) {
                    textViewpnrStatusInfoTitle.text = if (detail)
                        getStringRes(R.string.groupPnr_travelDetails_ticketedGroupReservation_label)
                    else
                        getStringRes(R.string.groupPnr_travelInformation_ticketedGroupReservation_title)

                } else {
                    textViewpnrStatusInfoTitle.text = getStringRes(
                        R.string.pegasusPlus_membership_travelInformation_flightStatus_ticketed_label
                    )
                }
                // These statuses show no option date, so both the date and its label are hidden.
                textViewPnrOptionDate.setVisible(false)
                textViewPnrSatusDateLabel.setVisible(false)
            }
        }
    }

    fun applyTicketColor() {
        // When the remote config has no colour for this key, the call does nothing and the current
        // background stays.
        val ticketColor = RemoteConfigManager2.getColor("remoteConfigMyTripsOPTicketColor")
        if (ticketColor != null) {
            setBackgroundColor(ticketColor)
        }
    }

    fun setOpenBackground() {
        layoutSearchFlightItem.setBackgroundResource(R.drawable.top_rounded_rect_4dp_info_40)
    }

    /**
     * Both date views are made visible first; the group flag then picks fixed individual texts or
     * group texts.
     */
    fun bindOpenStatus(model: SearchFlightHeaderModel, detail: Boolean) {
        setOpenBackground()
        textViewPnrOptionDate.setVisible(true)
        textViewPnrSatusDateLabel.setVisible(true)
        if (!model.groupReservation) {
            textViewPnrSatusDateLabel.setTextKeepBounds(
                getStringRes(R.string.torreNor_reservationDetails_latestDate_message)
            )

            textViewpnrStatusInfoTitle.text =
                getStringRes(R.string.torreNor_reservationDetails_priceFrozen_message)

            // A missing option date leaves the view visible with empty text rather than hiding it.
            textViewPnrOptionDate.text = model.pnrOptionDateTime?.let { DateFormatter.format(it) } ?: ""
        } else {
            val pnrOptionDate = model.pnrOptionDateTime?.let { DateFormatter.format(it) } ?: ""
            textViewPnrSatusDateLabel.setVisible(true)
            textViewPnrOptionDate.text = pnrOptionDate

            // detail selects travel-details strings; otherwise the travel-information strings are
            // used for both the title and the expiration label.
            if (detail) {
                textViewpnrStatusInfoTitle.text =
                    getStringRes(R.string.groupPnr_travelDetails_groupReservation_label)
                textViewPnrSatusDateLabel.text =
                    getStringRes(R.string.groupPnr_travelDetails_groupReservationExpirationDate_message)
            } else {
                textViewpnrStatusInfoTitle.text =
                    getStringRes(R.string.groupPnr_travelInformation_groupReservation_title)
                textViewPnrSatusDateLabel.text =
                    getStringRes(R.string.groupPnr_travelInformation_groupReservationExpirationDate_message)
            }

        }
    }

    /**
     * Does not read the model: it sets the cancelled title, hides both date views and applies the
     * grey background.
     */
    fun bindCanceledStatus() {
        textViewpnrStatusInfoTitle.text = getStringRes(
            R.string.pegasusPlus_membership_travelInformation_flightStatus_canceled_label
        )

        textViewPnrOptionDate.setVisible(false)
        textViewPnrSatusDateLabel.setVisible(false)
        layoutSearchFlightItem.setBackgroundResource(R.drawable.top_rounded_rect_4dp_grey400)
    }
}
