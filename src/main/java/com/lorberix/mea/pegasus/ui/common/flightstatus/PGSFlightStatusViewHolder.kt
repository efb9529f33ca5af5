/*
 * Binds one row of a flight status list. `bindFlightStatus` stores the row's flight info and
 * builds a fresh `FlightFollowHandler` that calls back into this holder. It then fills in the
 * flight number, the six time slots, the status label, colour and icon, the route, the date and
 * the follow button. Follow taps go to the handler, which reports back through
 * `onFavoriteStatusChanged` and `onFollowButtonTextUpdated`. Favorite changes are passed on to the
 * optional listener and redraw the follow icon. `bindFlightStatus` must run before any click or
 * `bindFlightDetails` call, because those read lateinit state it sets.
 */
package com.lorberix.mea.pegasus.ui.common.flightstatus

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import app.cards.BindableView
import app.extensions.setVisibility
import app.flow2.ResourceUtils
import app.localization.getString
import app.model3.PgsFlightStatusInfo
import app.util4.formatDate
import app.util4.formatDateTime
import animation.formatOrPlaceholder
import animation.flightStatusIcon
import animation.setVisible
import butterknife.BindView
import butterknife.OnClick
import com.daimajia.swipe.SwipeLayout
import com.lorberix.mea.pegasus.api.model.FlightStatus
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.util.FlightStatusFavoriteManager
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.widgets.FlightStatusTimeDetailsView
import com.renbefen.pegasus.R
import flightstatus.FlightFollowHandler
import flightstatus.FlightStatusListener
import flightstatus.FlightStatusViewUiModel
import flightstatus2.FlightStatusTimeDetailsUIModel as FlightStatusTimeDetailsUiModel

class PGSFlightStatusViewHolder(view: View, private val listener: FlightStatusListener?) :
    BindableView(view) {

    @BindView(R.id.list_item_flight_status_layout_swipe)
    lateinit var layoutSwipe: SwipeLayout

    @BindView(R.id.list_item_flight_status_textview_flight_date)
    lateinit var textViewFlightDate: PGSTextView

    @BindView(R.id.list_item_flight_status_textview_status)
    lateinit var textViewFlightStatus: PGSTextView

    @BindView(R.id.list_item_flight_status_textview_flight_no)
    lateinit var textViewFlightNo: PGSTextView

    @BindView(R.id.list_item_flight_status_textview_flight_route)
    lateinit var textViewFlightRoute: PGSTextView

    @BindView(R.id.list_item_flight_status_imageview_status)
    lateinit var imageViewFlightStatus: PGSImageView

    @BindView(R.id.list_item_flight_status_image_view_follow_flight_button)
    lateinit var imageViewFollowButton: PGSImageView

    @BindView(R.id.list_item_flight_status_imageview_arrow)
    lateinit var imageViewArrow: PGSImageView

    @BindView(R.id.list_item_flight_status_text_view_follow_flight_button)
    lateinit var textViewFollowButton: PGSTextView

    @BindView(R.id.list_item_flight_status_linear_layout_follow_flight_button)
    lateinit var followButtonContainer: LinearLayout

    @BindView(R.id.list_item_flight_status_linear_layout_flight_header)
    lateinit var flightHeaderContainer: LinearLayout

    @BindView(R.id.list_item_flight_status_time_details)
    lateinit var flightStatusTimeDetailsView: FlightStatusTimeDetailsView

    /**
     * Set only by `bindFlightStatus`. A click or `bindFlightDetails` call before the first bind
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var flightStatusInfo: PgsFlightStatusInfo

    /**
     * Replaced on every bind, so a recycled row works with a handler for its current flight rather
     * than the previous one.
     */
    private lateinit var logicOwner: FlightFollowHandler
    /**
     * Created on first use with the no-argument constructor, so it posts to the `Looper` of
     * whichever thread first runs `scheduleSwipeHint`.
     */
    private val handler by lazy { Handler() }
    private var dialogHelper: DialogManager? = null

    /**
     * Passed to `FlightFollowHandler` as its favorite callback. With a null listener, only the
     * icon is updated.
     */
    private fun onFavoriteStatusChanged(isFavorite: Boolean, info: PgsFlightStatusInfo) {
        listener?.onFavoriteChanged(isFavorite, info)
        updateFollowIcon(isFavorite)
    }

    /**
     * `setOnClickListener` replaces any earlier listener, so repeated binds do not stack handlers.
     * The lambda reads `logicOwner` at tap time, so it always uses the handler from the latest
     * bind.
     */
    private fun setupFollowClick() {
        followButtonContainer.setOnClickListener {
            logicOwner.onFollowButtonClicked()
        }
    }

    fun onFollowButtonTextUpdated(text: String) {
        textViewFollowButton.text = text
    }

    /**
     * A favorite shows the un-follow drawable and a non-favorite shows the follow drawable, so the
     * icon reflects the action a tap would take.
     */
    fun updateFollowIcon(isFavorite: Boolean) {
        imageViewFollowButton.setImageResource(
            if (isFavorite)
                R.drawable.v2_ic_filled_x_small_airplane_un_follow
            else
                R.drawable.v2_ic_filled_x_small_airplane_follow
        )
    }

    // Briefly opens and closes the swipe layout to hint at the swipe action
    fun scheduleSwipeHint() {
        // Whether the hint may run is decided entirely by the manager's counter; when it returns
        // false, nothing is posted. The open runs on the next pass of the message loop, and the
        // close runs 1000 ms after being posted.
        if (FlightStatusFavoriteManager.tryIncrementRemovalSwipeCount()) {
            handler.post {
                layoutSwipe.open(SwipeLayout.DragEdge.Right)
            }
            handler.postDelayed({
                layoutSwipe.close()
            }, 1000)
        }
    }

    /**
     * The handler is built before the follow text and icon are read, because both come from
     * `logicOwner.isFavorite()` for this row's flight.
     */
    fun bindFlightStatus(uiModel: FlightStatusViewUiModel) {
        flightStatusInfo = uiModel.flightStatusInfo
        dialogHelper = uiModel.dialogDelegate
        logicOwner = FlightFollowHandler(
            flightStatusInfo = uiModel.flightStatusInfo,
            dialogDelegate = uiModel.dialogDelegate,
            onFavoriteStatusChanged = ::onFavoriteStatusChanged,
            onFollowButtonTextUpdated = ::onFollowButtonTextUpdated
        )
        layoutSwipe.setSwipeEnabled(uiModel.swipeEnabled)
        with(flightStatusInfo) {
            // The airline code and flight number are joined with no separator.
            textViewFlightNo.text = airline + flightNo
            // A missing time skips `formatDateTime` and passes null on, so each empty slot gets
            // the placeholder instead.
            flightStatusTimeDetailsView.bind(
                FlightStatusTimeDetailsUiModel(
                    scheduledDepartureTime = formatOrPlaceholder(scheduledDepartureDateTime?.formatDateTime()),
                    scheduledArrivalTime = formatOrPlaceholder(scheduledArrivalDateTime?.formatDateTime()),
                    estimatedDepartureTime = formatOrPlaceholder(estimatedDepartureDateTime?.formatDateTime()),
                    estimatedArrivalTime = formatOrPlaceholder(estimatedArrivalDateTime?.formatDateTime()),
                    actualDepartureTime = formatOrPlaceholder(actualDepartureDateTime?.formatDateTime()),
                    actualArrivalTime = formatOrPlaceholder(actualArrivalDateTime?.formatDateTime())
                )
            )
            // A null label leaves the status text empty rather than showing a stale value from a
            // recycled row.
            textViewFlightStatus.text = statusLabel?.let { getString(it) }.orEmpty()
            // Only `CANCELLED` uses the secondary colour; every other status, including null, uses
            // `grey_base`.
            textViewFlightStatus.setTextColor(
                ResourceUtils.getColor(
                    if (status == FlightStatus.CANCELLED) R.color.secondary else R.color.grey_base
                )
            )
            imageViewFlightStatus.setImageResource(flightStatusIcon())
        }
        imageViewArrow.setVisibility(uiModel.arrowVisible)
        setupFollowClick()
        textViewFollowButton.text =
            logicOwner.getFollowButtonText(
                logicOwner.isFavorite()
            )
        updateFollowIcon(logicOwner.isFavorite())
        // Also called by the header and route logic alone; it depends on `flightStatusInfo`
        // already being set above.
        bindFlightDetails(uiModel.showHeader)
        if (uiModel.autoSwipe) {
            scheduleSwipeHint()
        }
    }

    /**
     * Passes the bound flight to the listener for selection; does nothing when the listener is
     * null.
     */
    @OnClick
    fun onClickAction() {
        listener?.onFlightSelected(flightStatusInfo)
    }

    /**
     * Requests the details screen for the bound flight; does nothing when the listener is null.
     */
    @OnClick
    fun onClickItem() {
        listener?.onFlightDetailsRequested(flightStatusInfo)
    }

    fun bindFlightDetails(isShowHeader: Boolean) {
        flightHeaderContainer.setVisible(isShowHeader)
        // Builds departure and arrival names through the two-string formatter, with a placeholder
        // for any missing location.
        textViewFlightRoute.text = ResourceUtils.getFormattedString(
            R.string.two_string_hypen_formatter,
            formatOrPlaceholder(flightStatusInfo.departureLocation?.getDisplayPortName()),
            formatOrPlaceholder(flightStatusInfo.arrivalLocation?.getDisplayPortName())
        )

        textViewFlightDate.text = formatOrPlaceholder(flightStatusInfo.departureDate?.formatDate())
    }
}
