/*
 * Header of a booking card: it shows the PNR number, the passenger text and a status badge whose
 * colour, background, icon and text depend on the PNR status code. `bind` chooses one of three
 * status binders. Each binder calls `applyStatusStyle` first, then sets the status text and
 * whether the option date is visible. The `detail` flag chooses between the travel-details and
 * travel-information wording for group reservations. The copy button copies the shown PNR to the
 * clipboard and shows a tooltip.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch.myflights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R

import app.flow2.ClipboardHelper

import animation.getStringRes
import animation.setTextKeepBounds
import animation.setTintFromResource
import animation.setVisible

import app.util4.DateFormatter

import nb0.Tooltip

import app.ui.binding.MyFlightsHeaderBinding

import app.flight.search.SearchFlightHeaderModel

class PGSMyFlightsHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: MyFlightsHeaderBinding

    init {
        // Listeners are set up only after `binding` exists, because the copy button getter reads
        // it.
        binding = MyFlightsHeaderBinding.inflate(LayoutInflater.from(context), this)

        setupListeners()
    }

    private val textViewPassengerCount: PGSTextView
        get() = binding.passengerCount
    private val textViewPnrNo: PGSTextView
        get() = binding.pnrNo
    private val imageViewPnrStatus: PGSImageView
        get() = binding.pnrStatusIcon
    private val layoutPnrStatus: LinearLayout
        get() = binding.pnrStatusLayout
    private val textViewPnrStatus: PGSTextView
        get() = binding.pnrStatusInfo
    private val textViewPnrOptionDate: PGSTextView
        get() = binding.optionDate
    private val pnrStatusIndicator: View
        get() = binding.pnrStatusIndicator
    private val pnrCopyButton: PGSImageView
        get() = binding.pnrCopyButton

    /**
     * A null pnrStatus hides the status area and returns, so a reused header shows no earlier
     * bind's status.
     */
    fun bind(
        model: SearchFlightHeaderModel,
        detail: Boolean = false,
    ) {
        with(model) {
            textViewPnrNo.text = pnrNo
            textViewPassengerCount.setTextKeepBounds(passengerText)
            if (pnrStatus == null) {
                layoutPnrStatus.setVisible(false)
                return
            }

            layoutPnrStatus.setVisible(true)

            // "OP" gives the open (price-frozen) style and "CX" the canceled style. Every other
            // code, "TK" included, falls through to the ticketed style.
            when (pnrStatus) {
                "OP" -> bindOpenStatus(model, detail)
                "CX" -> bindCanceledStatus()
                else -> {
                    bindTicketedStatus()
                    // For a ticketed group reservation the label set by `bindTicketedStatus` is
                    // then replaced with the group wording.
                    if (model.pnrStatus == "TK" && model.groupReservation) {
                        this@PGSMyFlightsHeaderView.textViewPnrStatus.text = if (detail) getStringRes(
                            R.string.groupPnr_travelDetails_ticketedGroupReservation_label
                        ) else getStringRes(R.string.groupPnr_travelInformation_ticketedGroupReservation_title)
                    }
                }
            }
        }
    }

    fun bindOpenStatus(model: SearchFlightHeaderModel, detail: Boolean) {
        applyStatusStyle(
            statusColor = R.color.business,
            backgroundResource = R.drawable.my_flights_frozen_status_background,
            drawableRes = R.drawable.ic_price_frozen_timer
        )
        // The option date is always shown for open bookings. A null `pnrOptionDateTime` leaves it
        // visible with empty text.
        textViewPnrOptionDate.setVisible(true)

        // Group bookings show the group label. Others show the price-frozen message. Both show the
        // formatted option date.
        if (model.groupReservation) {
            textViewPnrOptionDate.text = model.pnrOptionDateTime?.let { DateFormatter.format(it) } ?: ""
            setGroupPnrStatusText(detail)
        } else {
            textViewPnrStatus.text = getStringRes(R.string.torreNor_reservationDetails_priceFrozen_message)
            textViewPnrOptionDate.text = model.pnrOptionDateTime?.let { DateFormatter.format(it) } ?: ""
        }
    }

    private fun setGroupPnrStatusText(isReservationDetail: Boolean) {
        textViewPnrStatus.text = if (isReservationDetail) {
            getStringRes(R.string.groupPnr_travelDetails_groupReservation_label)
        } else {
            getStringRes(R.string.groupPnr_travelInformation_groupReservation_title)
        }
    }

    fun bindCanceledStatus() {
        applyStatusStyle(
            statusColor = R.color.error,
            backgroundResource = R.drawable.my_flights_canceled_status_background,
            drawableRes = R.drawable.v2_ic_line_x_small_cross
        )

        textViewPnrStatus.text =
            getStringRes(R.string.pegasusPlus_membership_travelInformation_flightStatus_canceled_label)
        // The option date is hidden here, so a date from an earlier open-status bind does not stay
        // on screen.
        textViewPnrOptionDate.setVisible(false)
    }

    fun bindTicketedStatus() {
        applyStatusStyle(
            statusColor = R.color.greenish,
            backgroundResource = R.drawable.my_flights_ticketed_status_background,
            drawableRes = R.drawable.v2_ic_filled_tiny_checkmark
        )

        textViewPnrStatus.text =
            getStringRes(R.string.pegasusPlus_membership_travelInformation_flightStatus_ticketed_label)
        textViewPnrOptionDate.setVisible(false)
    }

    /**
     * `statusColor` is used as the indicator's background resource, as the text colour and as the
     * icon tint, so it must be a color resource.
     */
    fun applyStatusStyle(statusColor: Int, backgroundResource: Int, drawableRes: Int) {
        pnrStatusIndicator.setBackgroundResource(statusColor)
        layoutPnrStatus.setBackgroundResource(backgroundResource)
        val color = ContextCompat.getColor(context, statusColor)
        textViewPnrStatus.setTextColor(color)
        imageViewPnrStatus.apply {
            setImageResource(drawableRes)
            setTintFromResource(statusColor)
        }
    }

    fun setupListeners() {
        pnrCopyButton.setOnClickListener {
            onPnrCopyClick(it)
        }
    }

    private fun onPnrCopyClick(it: View) {
        // The copied value is whatever text the PNR view shows, which is the `pnrNo` from the last
        // bind.
        ClipboardHelper.copyToClipboard(context, textViewPnrNo.text.toString())
        showPnrCopiedTooltip()
    }

    /**
     * The tooltip appears above the copy button in the gray style for 2000 ms.
     */
    fun showPnrCopiedTooltip() {
        TooltipHelper.showTooltip(
            view = pnrCopyButton,
            tooltipText = getStringRes(R.string.manageMyBooking_myFlights_pnrNoCopied_message),
            styleIdRes = R.style.PGSTooltip_Gray,
            gravity = Tooltip.Gravity.TOP,
            showDuration = 2000L
        )
    }
}
