/*
 * Turns a travel-details response, or a standalone flight, into the options model for one flight
 * details card. The model covers times, airports, dates, flight number, status badge, warning
 * banner, announcement rows, PNR area and SSR shortcuts. createFlightCardUiModel is the entry
 * point: it settles on a single flight, then hands each part of the card to a helper below and
 * collects the results. Two flags recur across the helpers. An open flight gets dash placeholders
 * and a validation date, and its announcements are suppressed. Segment status "UN" drives the
 * cancelled badge and the refund banner, and it also suppresses announcements and the bundle
 * upgrade. Click callbacks pass through into the model unchanged.
 */
package app.calnetro

import api.dto.BannerAnnouncement
import api.dto.RelatedPnr
import api.dto.TravelDetailsResponse
import app.flightdetails.card.FlightBadgeType
import app.flightdetails.card.FlightDetailsCardActionButtonOptions
import app.flightdetails.card.FlightDetailsCardAnnouncementModel
import app.flightdetails.card.FlightDetailsCardOptions
import app.flightdetails.card.FlightDetailsCardSsrType
import flightdetails2.FlightDetailsCardWarningAnnotatedText
import flightdetails2.FlightDetailsCardWarningOptions
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.TranslatableString
import app.pnr.ui.PnrAreaOptions
import app.text.style2.TextStyle2
import app.theme.AnnouncementTypography
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.ExtraColorPalette
import app.util4.BooleanUtils
import app.util4.DateFormatter
import androidx.compose.ui.graphics.Color
import com.lorberix.mea.pegasus.api.model.AnnouncementIconStatus
import com.renbefen.pegasus.R
import flightdetails.ui.FlightDetailsCardStatusInfoOptions
import java.time.LocalDateTime

/**
 * Holds no fields of its own. Each function reads only its arguments plus localized strings,
 * palettes and typography, so the helpers can be called in any order and one instance can build
 * many cards.
 */
class TorreNorMapper {

    fun createFlightCardUiModel(
        travelDetailsResponse: TravelDetailsResponse? = null,
        flight: PgsFlight? = null,
        actionButtonOptions: FlightDetailsCardActionButtonOptions? = null,
        uiModelPnrNo: String? = null,
        pnrAreaOnFlightDetailClicked: (RelatedPnr) -> Unit = {},
        onAddBaggageClick: () -> Unit = {},
        onSelectSeatClick: () -> Unit = {},
        onUpgradeBundleClick: () -> Unit = {},
        onActionButtonClick: () -> Unit = {},
        onPnrCopyClick: () -> Unit = {}
    ): FlightDetailsCardOptions? {
        // A response's flightDetails wins over the flight argument, so passing both shows the
        // response's flight. The flight argument is used only when there is no response or the
        // response has no flightDetails.
        val resolvedFlight = travelDetailsResponse?.flightDetails?.let { PgsFlight(it) } ?: flight
        // With neither source there is nothing to show, so the caller gets null instead of a card.
        if (resolvedFlight == null) return null

        val badgeType = resolveBadgeType(resolvedFlight)
        // For open flights both times become the dash constant. Otherwise the time is formatted as
        // 24-hour, for example a 14:05 departure shows as 14:05, and a missing date gives an empty
        // string.
        val departureTime = formatDateOrDash(resolvedFlight.openFlight, resolvedFlight.departureDateTime)
        val arrivalTime = formatDateOrDash(resolvedFlight.openFlight, resolvedFlight.arrivalDateTime)
        val departureAirportCode = resolvedFlight.departureLocation?.portCode.orEmpty()
        val arrivalAirportCode = resolvedFlight.arrivalLocation?.portCode.orEmpty()
        val departureAirportName = resolvedFlight.departureLocation?.portName.orEmpty()
        val arrivalAirportName = resolvedFlight.arrivalLocation?.portName.orEmpty()
        // Open flights show the open-ticket label here instead of a date.
        val ticketDate = formatTicketDate(resolvedFlight.openFlight, resolvedFlight.departureDateTime)
        // Open flights show the dash constant rather than fullFlightNumber.
        val flightNumber = if (resolvedFlight.openFlight) DEFAULT_OPEN_FLIGHT_NUMBER else resolvedFlight.fullFlightNumber
        // Duration is dropped for open flights and for an empty string. A null duration passes
        // this check but stays null, so the card gets no duration either way.
        val duration = resolvedFlight.flightDuration.takeIf {
            !BooleanUtils.orFalse(it?.isEmpty()) && !resolvedFlight.openFlight
        }
        // Non-null only for an open flight that has a notValidAfter date.
        val validationDateText = formatValidationDate(resolvedFlight.openFlight, resolvedFlight.notValidAfter)
        // createStatusBanner decides which banner wins. The check-in flag passed in here comes
        // from the response's action whenever a response exists.
        val banner = createStatusBanner(
            segmentStatus = resolvedFlight.segmentStatus,
            allowInvoluntaryRefund = resolvedFlight.allowInvoluntaryRefund,
            flightPassed = BooleanUtils.orFalse(resolvedFlight.flightPassed),
            checkinNotAvailableButton = shouldShowCheckinButton(resolvedFlight, travelDetailsResponse)
        )
        // A missing button config falls back to a default-constructed options object, so the card
        // always receives one.
        val resolvedActionButtonOptions = actionButtonOptions ?: FlightDetailsCardActionButtonOptions()

        // When no response is given, announcementList is null rather than empty. statusInfoOptions
        // is null when there is no badge, while statusDividerColor always gets a colour. The PNR
        // area is marked linked only when the related-PNR group has a parent or a non-empty child
        // list. The bundle-upgrade shortcut depends on isRefundableFlight.
        return FlightDetailsCardOptions(
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            departurePortCode = departureAirportCode,
            arrivalPortCode = arrivalAirportCode,
            departurePortName = departureAirportName,
            arrivalPortName = arrivalAirportName,
            departureDate = ticketDate,
            flightDuration = duration,
            flightNo = flightNumber,
            announcementList = travelDetailsResponse?.let { buildAnnouncements(it) },
            warning = banner,
            actionButtonOptions = resolvedActionButtonOptions,
            pnrAreaOptions = PnrAreaOptions(
                isLinkedPnr = hasPnrEntries(travelDetailsResponse),
                currentPnrNo = uiModelPnrNo.orEmpty(),
                pnrNo = travelDetailsResponse?.pnrInfo?.pnrNo,
                parentPnr = travelDetailsResponse?.relatedPnrGroup?.parentPnr,
                childPnrList = travelDetailsResponse?.relatedPnrGroup?.childPnrList,
                flightDetailClicked = { pnr -> pnrAreaOnFlightDetailClicked(pnr) },
                onCopyClick = onPnrCopyClick
            ),
            openFlightValidationDate = validationDateText,
            statusInfoOptions = badgeType?.let(::createBadge),
            ssrList = buildSsrActions(
                flight = resolvedFlight,
                showPrivoNexSsr = isRefundableFlight(travelDetailsResponse)
            ),
            statusDividerColor = badgeBackgroundColor(badgeType),
            statusBadgeType = badgeType,
            onActionButtonClick = onActionButtonClick,
            onAddBaggageClick = onAddBaggageClick,
            onSelectSeatClick = onSelectSeatClick,
            onUpgradeBundleClick = onUpgradeBundleClick
        )
    }

    // --- Header / badge ---

    fun resolveBadgeType(currentFlight: PgsFlight): FlightBadgeType? = when {
        // Checks run in order. An open flight therefore shows OPEN_FLIGHT even if its status is
        // "UN" or it has passed, and a "UN" flight that has passed shows CANCELLED_FLIGHT. A null
        // flightPassed counts as not passed.
        currentFlight.openFlight -> FlightBadgeType.OPEN_FLIGHT
        currentFlight.segmentStatus == "UN" -> FlightBadgeType.CANCELLED_FLIGHT
        BooleanUtils.orFalse(currentFlight.flightPassed) -> FlightBadgeType.PAST_FLIGHT
        else -> null
    }

    /**
     * Takes its text, colour, style and icon from the four per-badge lookups below. It is only
     * reached with a non-null badge.
     */
    fun createBadge(badgeType: FlightBadgeType): FlightDetailsCardStatusInfoOptions =
        FlightDetailsCardStatusInfoOptions(
            statusText = badgeText(badgeType),
            statusTextColor = badgeTextColor(badgeType),
            statusTextStyle = badgeFont(badgeType),
            statusIcon = badgeIconRes(badgeType)
        )

    fun badgeText(badgeType: FlightBadgeType): String = when (badgeType) {
        FlightBadgeType.OPEN_FLIGHT -> LocalizedStrings.getString(R.string.torreNor_timelineView_flightDetailsArea_pnrStatus_openFlight_text)
        FlightBadgeType.CANCELLED_FLIGHT -> LocalizedStrings.getString(R.string.torreNor_timelineView_flightDetailsArea_pnrStatus_flightCancelled_text)
        FlightBadgeType.PAST_FLIGHT -> LocalizedStrings.getString(R.string.torreNor_timelineView_flightDetailsArea_pnrStatus_pastFlight_text)
    }

    /**
     * Accepts null so the card's divider gets TitaniumWhite when resolveBadgeType finds no badge.
     */
    fun badgeBackgroundColor(badgeType: FlightBadgeType?): Color = when (badgeType) {
        FlightBadgeType.OPEN_FLIGHT -> ColorPalette.indigo
        FlightBadgeType.CANCELLED_FLIGHT -> ColorPalette.darkGreen
        FlightBadgeType.PAST_FLIGHT -> ColorPalette.JadeSlate
        null -> ColorPalette.TitaniumWhite
    }

    fun badgeTextColor(badgeType: FlightBadgeType): Color = when (badgeType) {
        FlightBadgeType.OPEN_FLIGHT -> ColorPalette.sky
        FlightBadgeType.CANCELLED_FLIGHT -> ColorPalette.DarkInkBlack1
        FlightBadgeType.PAST_FLIGHT -> ColorPalette.BylazoraSage
    }

    fun badgeIconRes(badgeType: FlightBadgeType): Int = when (badgeType) {
        // Open badges use the checkmark icon, and cancelled badges use the cross icon.
        FlightBadgeType.OPEN_FLIGHT -> R.drawable.ic_filled_tiny_checkmark
        FlightBadgeType.CANCELLED_FLIGHT -> R.drawable.v2_ic_line_x_small_cross
        // Past flights use the airplane icon.
        FlightBadgeType.PAST_FLIGHT -> R.drawable.v2_ic_line_airplane_to_dark_orange
    }

    fun badgeFont(badgeType: FlightBadgeType): TextStyle2 = when (badgeType) {
        FlightBadgeType.OPEN_FLIGHT -> AppTypography.openFlightBadgeStyle
        FlightBadgeType.CANCELLED_FLIGHT -> AppTypography.cancelledFlightBadgeStyle
        FlightBadgeType.PAST_FLIGHT -> AppTypography.pastFlightBadgeStyle
    }

    // --- Banner / warning ---

    fun createStatusBanner(
        segmentStatus: String?,
        allowInvoluntaryRefund: Boolean,
        flightPassed: Boolean,
        checkinNotAvailableButton: Boolean
    ): FlightDetailsCardWarningOptions? {
        // The order of the branches sets the priority. A "UN" segment with refund allowed that has
        // also passed shows the cancellation banner. A "UN" segment without refund falls through
        // to the passed and check-in checks.
        return if (segmentStatus == "UN" && allowInvoluntaryRefund) {
            // Rich banner: the direction string fills a placeholder in the main text and is styled
            // with cancelledBoldTextStyle.
            FlightDetailsCardWarningOptions(
                iconResId = R.drawable.v2_ic_filled_small_info_red,
                title = LocalizedStrings.getString(R.string.torreNor_torreNor_cancelledFlight_title),
                annotatedText = FlightDetailsCardWarningAnnotatedText(
                    mainTextId = R.string.torreNor_torreNor_cancelledFlight_text,
                    placeholders = listOf(
                        LocalizedStrings.getString(R.string.torreNor_torreNor_cancelledFlightDirection_text) to AppTypography.cancelledBoldTextStyle.toSpanStyle()
                    )
                )
            )
        } else if (flightPassed) {
            // Plain text banner for any passed flight that did not match the cancellation branch.
            FlightDetailsCardWarningOptions(
                text = LocalizedStrings.getString(R.string.torreNor_torreNor_pastFlight_message)
            )
        } else if (checkinNotAvailableButton) {
            // Only reached when the flight is neither cancelled with refund nor passed.
            FlightDetailsCardWarningOptions(
                text = LocalizedStrings.getString(R.string.torreNor_onlineCheckinClosed_message)
            )
        } else {
            // No banner at all when none of the three conditions hold.
            null
        }
    }

    // The response's action, when a response is given, takes precedence over the flight's own action
    fun shouldShowCheckinButton(
        pgsFlight: PgsFlight,
        travelDetailsResponse: TravelDetailsResponse?
    ): Boolean = BooleanUtils.orFalse(
        if (travelDetailsResponse != null) {
            // When a response is present but its action is null, the result is false. The flight's
            // own action is not used as a fallback in that case.
            travelDetailsResponse.action?.checkinNotAvailableButton
        } else {
            pgsFlight.action?.checkinNotAvailableButton
        }
    )

    // --- PNR ---

    fun hasPnrEntries(travelDetailsResponse: TravelDetailsResponse?): Boolean =
        BooleanUtils.orFalse(
            travelDetailsResponse?.relatedPnrGroup?.let { relatedPnrGroup ->
                !relatedPnrGroup.childPnrList.isNullOrEmpty() || relatedPnrGroup.parentPnr != null
            }
        )

    // --- SSR actions ---

    fun buildSsrActions(
        flight: PgsFlight,
        showPrivoNexSsr: Boolean
    ): List<FlightDetailsCardSsrType> {
        // A single passenger with baggage purchase enabled is enough. A null list or a null
        // ssrAction counts as not enabled.
        val showBaggageSsr = BooleanUtils.orFalse(
            flight.passengerSsrDetailList?.any {
                BooleanUtils.orFalse(it.ssrAction?.enableBaggagePurchase)
            }
        )
        // Same rule as baggage, applied to seat purchase.
        val showSeatSsr = BooleanUtils.orFalse(
            flight.passengerSsrDetailList?.any {
                BooleanUtils.orFalse(it.ssrAction?.enableSeatPurchase)
            }
        )

        // The order is fixed as baggage, seat, bundle upgrade, each at most once. For example,
        // seat plus upgrade gives [SEAT, BUNDLE_UPGRADE].
        return buildList {
            if (showBaggageSsr) add(FlightDetailsCardSsrType.BAGGAGE)
            if (showSeatSsr) add(FlightDetailsCardSsrType.SEAT)
            if (showPrivoNexSsr) add(FlightDetailsCardSsrType.BUNDLE_UPGRADE)
        }
    }

    // --- Formatting helpers ---

    fun formatTicketDate(isOpenFlight: Boolean, date: LocalDateTime?): String =
        if (isOpenFlight) {
            LocalizedStrings.getString(R.string.manageMyBooking_openTicket_label)
        } else {
            // A null date on a non-open flight ends as an empty string through orEmpty.
            date?.let { DateFormatter.format(it) }
        }.orEmpty()

    /**
     * A null date gives an empty string here, not the dash, since the dash is used only for open
     * flights.
     */
    fun formatDateOrDash(isOpenFlight: Boolean, date: LocalDateTime?): String =
        when {
            isOpenFlight -> OPEN_FLIGHT_NO_TIME
            else -> date?.let { DateFormatter.format(it, "HH:mm") }.orEmpty()
        }

    fun formatValidationDate(isOpenFlight: Boolean, date: LocalDateTime?): String? =
        if (!isOpenFlight) {
            null
        } else {
            // The label and the formatted date are joined by a single space. A null notValidAfter
            // gives null, so the card shows no validation line.
            date?.let {
                "${LocalizedStrings.getString(R.string.manageMyBooking_travelDetails_openFlightLatestValidationDate_label)} ${DateFormatter.formatValidationDate(it)}"
            }
        }

    // --- Announcements ---

    fun buildAnnouncements(
        travelDetailsResponse: TravelDetailsResponse?
    ): List<FlightDetailsCardAnnouncementModel> {
        // The suppression check reads the response's own flightDetails, not the flight passed to
        // createFlightCardUiModel.
        val currentFlight = travelDetailsResponse?.flightDetails

        // Open flights and "UN" segments get no announcements, even when the response lists some.
        return if (BooleanUtils.orFalse(currentFlight?.openFlight) || currentFlight?.segmentStatus == "UN") {
            emptyList()
        } else {
            // Each text of each banner becomes one row, in order. Two banners with two and one
            // texts give three rows, and a banner with a null text list adds none.
            travelDetailsResponse?.announcement?.bannerAnnouncementList
                .orEmpty()
                .flatMap { bannerAnnouncement ->
                    bannerAnnouncement.announcementTextList.orEmpty().map { announcementText ->
                        buildAnnouncementItem(bannerAnnouncement, announcementText)
                    }
                }
        }
    }

    /**
     * A null status gives a null icon, so callers can pass the result straight into the model.
     */
    fun getAnnouncementIconRes(status: AnnouncementIconStatus?): Int? =
        status?.let {
            when (it) {
                AnnouncementIconStatus.DELAY -> R.drawable.v3_ic_line_tiny_clock
                AnnouncementIconStatus.GATE -> R.drawable.v2_ic_line_x_small_gate
                AnnouncementIconStatus.BAGGAGE -> R.drawable.v2_ic_detailed_medium_baggage_claim
                AnnouncementIconStatus.BOARDING -> R.drawable.v3_ic_line_airplane_to
                AnnouncementIconStatus.CANCELLED -> R.drawable.v2_ic_line_x_small_cross
            }
        }

    fun buildAnnouncementItem(
        bannerAnnouncement: BannerAnnouncement,
        announcementText: api.dto.TranslatableString
    ): FlightDetailsCardAnnouncementModel {
        val status = bannerAnnouncement.announcementIconStatus
        // GATE and BAGGAGE share colours and styles but still get different icons from
        // getAnnouncementIconRes.
        return when (status) {
            AnnouncementIconStatus.DELAY -> FlightDetailsCardAnnouncementModel(
                announcementIcon = getAnnouncementIconRes(status),
                announcementText = TranslatableString(announcementText),
                announcementTextStyle = AnnouncementTypography.delayTextStyle,
                announcementBoldTextStyle = AnnouncementTypography.delayBoldTextStyle,
                announcementBgColor = ExtraColorPalette.apricot,
                announcementIconTint = ExtraColorPalette.jade
            )

            AnnouncementIconStatus.GATE,
            AnnouncementIconStatus.BAGGAGE -> FlightDetailsCardAnnouncementModel(
                announcementIcon = getAnnouncementIconRes(status),
                announcementText = TranslatableString(announcementText),
                announcementTextStyle = AnnouncementTypography.gateTextStyle,
                announcementBoldTextStyle = AnnouncementTypography.gateBoldTextStyle,
                announcementBgColor = ExtraColorPalette.pistachio,
                announcementIconTint = ExtraColorPalette.denim
            )

            AnnouncementIconStatus.BOARDING -> FlightDetailsCardAnnouncementModel(
                announcementIcon = getAnnouncementIconRes(status),
                announcementText = TranslatableString(announcementText),
                announcementTextStyle = AnnouncementTypography.boardingTextStyle,
                announcementBoldTextStyle = AnnouncementTypography.boardingBoldTextStyle,
                announcementBgColor = ExtraColorPalette.blush,
                announcementIconTint = ExtraColorPalette.violet
            )

            // A null status borrows the cancelled styling, while its icon stays null because
            // getAnnouncementIconRes returns null for it.
            AnnouncementIconStatus.CANCELLED, null -> FlightDetailsCardAnnouncementModel(
                announcementIcon = getAnnouncementIconRes(status),
                announcementText = TranslatableString(announcementText),
                announcementTextStyle = AppTypography.cancelledTextStyle,
                announcementBoldTextStyle = AppTypography.cancelledBoldTextStyle,
                announcementBgColor = ColorPalette.ArcticBreeze,
                announcementIconTint = ColorPalette.SteelBlue
            )
        }
    }

    // --- Constants ---

    companion object {
        /**
         * Shown in both time fields of an open flight.
         */
        private val OPEN_FLIGHT_NO_TIME =
            "—"

        /**
         * Shown as the flight number of an open flight.
         */
        private val DEFAULT_OPEN_FLIGHT_NUMBER =
            "—"
    }

     /**
      * Every flag must be explicitly true or false as required. A null displayPrivoNexButton,
      * flightPassed or openFlight hides the upgrade, as does a null response.
      */
     fun isRefundableFlight(travelResponse: TravelDetailsResponse?): Boolean =
        (
                BooleanUtils.orFalse(travelResponse?.displayPrivoNexButton) &&
                        BooleanUtils.orFalse(travelResponse?.flightDetails?.flightPassed?.not()) &&
                        BooleanUtils.orFalse(travelResponse?.flightDetails?.openFlight?.not()) &&
                        travelResponse?.flightDetails?.segmentStatus != "UN"
                ) == true
}
