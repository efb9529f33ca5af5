/*
 * Renders one flight row of the availability list from an AvailabilityFlightUIModel. bindFlight
 * does all the work in order: it stores the model, sets the card background and fare colour from
 * remote config, fills the port and time texts, and enables or disables the row. It then shows
 * either the price or the unavailable state, and finally the last-seat line. The stored model is
 * state that the click handlers and showLastSeatInfo read later, so bindFlight must run before any
 * tap. Tapping the departure or arrival time area shows a tooltip for free cancellation or
 * next-day arrival.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import el.DateFormatter
import el.MarginSide
import el.TextViewHelper
import app.util4.orDefault
import app.util4.orFalse
import el.setTopMargin
import animation.setVisible
import fo.AvailabilityFlightUIModel
import jq.BaseViewHolder
import m40.TooltipConstants
import app.flow2.ResourceUtils as ResourceResolver
import yl.TextFormatter
import ul.RemoteConfig
import zl.ViewStateHelper
import app.localization.StringResolver

class AvailabilityFlightViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.list_item_availability_flight) {

    /**
     * Holds the fare and is visible only while linearLayoutUnavailableFlight is hidden; the
     * reverse also holds.
     */
    @BindView(R.id.list_item_availability_flight_linear_layout_cheapest_price)
    lateinit var linearLayoutCheapestPrice: LinearLayout

    @BindView(R.id.list_item_availability_flight_linear_layout_unavailable_flight)
    lateinit var linearLayoutUnavailableFlight: LinearLayout

    @BindView(R.id.list_item_availability_flight_icon_promotion)
    lateinit var imageViewCheapestFlight: PGSImageView

    @BindView(R.id.list_item_availability_flight_image_view_free_cancel)
    lateinit var imageViewFreeCancel: PGSImageView

    @BindView(R.id.list_item_availability_flight_image_view_next_day)
    lateinit var imageViewNextDay: PGSImageView

    @BindView(R.id.list_item_availability_flight_text_view_departure_port)
    lateinit var textViewDeparturePort: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_departure_time)
    lateinit var textViewDepartureTime: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_arrival_port)
    lateinit var textViewArrivalPort: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_arrival_time)
    lateinit var textViewArrivalTime: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_connection_info)
    lateinit var textViewConnectionInfo: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_cheapest_price)
    lateinit var textViewCheapestPrice: PGSTextView

    /**
     * Shown instead of textViewCheapestPrice when the fare carries points, so after
     * showCheapestPriceState exactly one of the two is visible.
     */
    @BindView(R.id.list_item_availability_flight_text_view_cheapest_price_with_point)
    lateinit var textViewCheapestPriceWithPoint: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_other_carrier)
    lateinit var textViewOtherCarrier: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_waiting_info)
    lateinit var textViewWaitingInfo: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_unavailable_message)
    lateinit var textViewUnavailableMessage: PGSTextView

    @BindView(R.id.list_item_availability_flight_text_view_last_seat)
    lateinit var textViewLastSeat: PGSTextView

    /**
     * The last bound model; because it is lateinit, reading it before the first bindFlight throws.
     */
    lateinit var uiModel: AvailabilityFlightUIModel

    fun bindFlight(uiModel: AvailabilityFlightUIModel, hasAboveFlight: Boolean, hasBelowFlight: Boolean) {
        // Stored first because showLastSeatInfo and the click handlers read this field rather than
        // the parameter.
        this.uiModel = uiModel
        applyCardBackground(uiModel.isHighlighted, hasAboveFlight, hasBelowFlight)
        applyVellaLixColor(uiModel.isVellaLix)
        textViewDeparturePort.text = uiModel.departurePort
        // A null time sets the text to null, which clears any text left from a previously bound
        // row.
        textViewDepartureTime.text = uiModel.departureTime?.let { DateFormatter.format(it) }
        textViewArrivalPort.text = uiModel.arrivalPort
        textViewArrivalTime.text = uiModel.arrivalTime?.let { DateFormatter.format(it) }
        imageViewCheapestFlight.setVisible(uiModel.isCheapestFlight)

        // These views follow the model's enabled flag together with the row itself.
        val views = arrayOf(textViewDeparturePort, textViewDepartureTime, textViewArrivalPort, textViewArrivalTime,
                textViewConnectionInfo, textViewCheapestPrice, textViewCheapestPriceWithPoint,
                textViewOtherCarrier, imageViewFreeCancel, textViewWaitingInfo)

        ViewStateHelper.setViewsEnabled(uiModel.isEnabled, *views)
        itemView.isEnabled = uiModel.isEnabled
        uiModel.applyTextStyles(textViewConnectionInfo, textViewWaitingInfo)

        // Any non-empty unavailable message takes priority over the price. Both branches set the
        // visibility of both containers, so a recycled row never shows both.
        if (uiModel.unavailableMessage.isNullOrEmpty().not()) showUnavailableState(uiModel)
        else showCheapestPriceState(uiModel)

        // The next-day icon appears only when nextDay exists and its message is non-empty.
        imageViewNextDay.setVisible(uiModel.nextDay?.message.isNullOrEmpty().not())

        TextViewHelper.setLinkable(textViewOtherCarrier, uiModel.flightInfo.isOtherCarrier, true)
        imageViewFreeCancel.setVisible(uiModel.isFreeCancel)

        // Runs last because it relies on uiModel having been set above.
        showLastSeatInfo()
    }

    fun showCheapestPriceState(uiModel: AvailabilityFlightUIModel) {
        val spotItem = uiModel.spotItem
        // A missing spot item and a null hasPoint both count as no points, so the plain price view
        // is used in either case.
        val withPoint = spotItem?.hasPoint.orFalse()
        val text = spotItem?.format(withPoint = withPoint)

        linearLayoutCheapestPrice.setVisible(true)
        linearLayoutUnavailableFlight.setVisible(false)
        textViewCheapestPrice.setVisible(!withPoint)
        textViewCheapestPriceWithPoint.setVisible(withPoint)
        textViewCheapestPriceWithPoint.text = spotItem?.format(withPoint = withPoint)

        if (withPoint) textViewCheapestPriceWithPoint.text = text
        else textViewCheapestPrice.text = text
    }

    fun showUnavailableState(uiModel: AvailabilityFlightUIModel) {
        linearLayoutCheapestPrice.setVisible(false)
        linearLayoutUnavailableFlight.setVisible(true)
        textViewUnavailableMessage.text = uiModel.unavailableMessage
    }

    @OnClick(R.id.list_item_availability_flight_linear_layout_departure_time)
    fun onFreeCancellationClick() {
        // The tooltip is triggered from the departure-time area but anchored on the free-cancel
        // icon, and it appears only when the model allows free cancellation.
        if (isFreeCancellationAvailable()) {
            showFreeRefundTooltip()
        }
    }

    @OnClick(R.id.list_item_availability_flight_linear_layout_arrival_time)
    fun onNextDayClick() {
        // When there is no next-day info, the tap does nothing.
        uiModel.nextDay?.let {
            TooltipHelper.showTooltip(
                imageViewNextDay,
                StringResolver.formatNextDay(it),
                R.style.PGSTooltip_Gray,
                TooltipConstants.PopupPlacement.TOP
            )
        }
    }

    fun applyVellaLixColor(isCheapest: Boolean) {
        // The grey fallback colour, parsed from the colour resource's hex string.
        val colorResolved = Color.parseColor(ResourceResolver.getColorHex(R.color.grey_base))
        val color = if (isCheapest) {
            // The remote value is read as a Number and truncated to an Int colour; when it is
            // absent, grey is used.
            RemoteConfig.getValue<Number>("remoteConfigAvailabilityCheapestFlightFareColor")?.toInt() ?: colorResolved
        } else {
            colorResolved
        }
        textViewCheapestPrice.setTextColor(color)
    }

    fun applyCardBackground(
        connectedToTop: Boolean,
        hasAboveFlight: Boolean,
        hasBelowFlight: Boolean
    ) {
        // Highlighted rows use the remote card colour when it exists: a tinted rounded shape if a
        // flight sits above or below, otherwise a flat colour. With no remote colour, or when the
        // row is not highlighted, a neighbour gives the untinted rounded shape. With no neighbour,
        // the background is not set.
        if (connectedToTop) {
            RemoteConfig.getValue<Int>("remoteConfigAvailabilityConnectedFlightCardColor")?.let { color ->
                if (hasAboveFlight || hasBelowFlight) {
                    // wrap returns a drawable that DrawableCompat can tint on every supported API
                    // level.
                    val backgroundDrawable = DrawableCompat.wrap(ResourceResolver.getDrawable(R.drawable.rounded_rect_ffffff_4dp))
                            .apply { DrawableCompat.setTint(this, color) }
                    itemView.background = backgroundDrawable
                } else {
                    itemView.setBackgroundColor(color)
                }
            } ?: run {
                if (hasAboveFlight || hasBelowFlight) {
                    itemView.background = (ResourceResolver.getDrawable(R.drawable.rounded_rect_ffffff_4dp))
                }
            }
        } else if (hasAboveFlight || hasBelowFlight) {
            itemView.background = ResourceResolver.getDrawable(R.drawable.rounded_rect_ffffff_4dp)
        }
    }

    fun showFreeRefundTooltip() {
        TooltipHelper.showTooltip(
            imageViewFreeCancel,
            StringResolver.getString(R.string.flightDetails_freeRefund_tooltip_label),
            R.style.PGSTooltip_Gray,
            TooltipConstants.PopupPlacement.TOP
        )
    }

    fun showLastSeatInfo() {
        val hasLastSeat = uiModel.isLastSeat

        textViewLastSeat.setVisible(hasLastSeat)
        // The margin is set before the early return, so a recycled row drops the larger gap when
        // the last-seat line is hidden.
        textViewOtherCarrier.setTopMargin(
            ResourceResolver.getDimensionPixelSize(if (hasLastSeat) R.dimen.space_medium else R.dimen.space_xx_small),
            MarginSide.TOP
        )

        if (hasLastSeat.not()) return

        // Picks the segment next-day entry with the smallest numeric first argument; a missing or
        // non-numeric argument counts as Int.MAX_VALUE. For example, arguments "2" and "1" select
        // the "1" entry. If no segment carries next-day info, the result is null.
        val lowestSegmentInfoNextDay = uiModel.flightInfo.segments
            .mapNotNull { segmentInfo -> segmentInfo.extras?.nextDay }
            .minByOrNull { nextDayInfo -> nextDayInfo.arguments.firstOrNull()?.toIntOrNull().orDefault(Int.MAX_VALUE) }

        // The chosen entry's first argument is passed with the bold caption style, and the rest of
        // the text uses the regular grey caption style.
        textViewLastSeat.text = TextFormatter.format(
                textViewLastSeat.context,
                StringResolver.formatNextDay(lowestSegmentInfoNextDay),
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey800,
                *arrayOf(
                        Pair(
                                lowestSegmentInfoNextDay?.arguments?.firstOrNull().orEmpty(),
                                R.style.PGSTextAppearance_CaptionText_RobotoBold_Grey800
                        )
                )
        )
    }

    fun isFreeCancellationAvailable(): Boolean {
        return uiModel.isFreeCancel
    }
}
